package app.matching;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chat.thaidating.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The list screens of one sub-collection of the signed-in user (likes, loves, matches, nopes, favourites,
 * visitors, donators, blocked): a paged list, newest first, with pull-to-refresh and an empty view.
 */
public abstract class UserListActivity extends AppCompatActivity {

    public final AtomicBoolean loading = new AtomicBoolean(false);
    public boolean hasMore = true;
    public LinearLayoutManager layoutManager;
    public final List items = new ArrayList();
    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public View progress;
    public TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        recyclerView = findViewById(R.id.list_recycler);
        refreshLayout = findViewById(R.id.list_refresh);
        progress = findViewById(R.id.list_progress);
        emptyView = findViewById(R.id.list_empty);
        ((TextView) findViewById(R.id.list_title)).setText(getTitle());
        findViewById(R.id.list_back).setOnClickListener(v -> finish());
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    public boolean canLoadMore() {
        return !isFinishing() && !isDestroyed();
    }

    public void loadPage(boolean reload) {
    }

    public void finishRefresh() {
        loading.set(false);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }
}
