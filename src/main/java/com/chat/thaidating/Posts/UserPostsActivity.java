package com.chat.thaidating.Posts;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chat.thaidating.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.callbacks.ScrollPaginationListener;
import app.posts.PostsAdapter;
import app.posts.PostsRequest;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/** The posts of one user (extra "user_uid", else the signed-in user), newest first, in the feed's rows. */
public final class UserPostsActivity extends AppCompatActivity {

    public final AtomicBoolean loading = new AtomicBoolean(false);
    public boolean hasMore = true;
    public LinearLayoutManager layoutManager;
    public List items;
    public PostsAdapter adapter;
    public PostsRequest request;
    public String userUid;
    public SwipeRefreshLayout refreshLayout;
    public TextView emptyView;
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        userUid = getIntent().getStringExtra("user_uid");
        ((TextView) findViewById(R.id.list_title)).setText(R.string.posts_title_user_posts);
        findViewById(R.id.list_back).setOnClickListener(v -> finish());
        findViewById(R.id.list_progress).setVisibility(View.GONE);
        emptyView = findViewById(R.id.list_empty);
        refreshLayout = findViewById(R.id.list_refresh);
        refreshLayout.setOnRefreshListener(() -> loadPage(true));
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (userUid == null && user != null) {
            userUid = user.getUid(); // "My posts" (Me tab) names no user: the signed-in user's posts
        }
        request = new PostsRequest(firestore);
        adapter = new PostsAdapter(this, firestore, user == null ? null : user.getUid());
        items = adapter.data.items;
        layoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollPaginationListener(this, 15));
        loadPage(true);
    }

    public boolean canLoadMore() {
        return userUid != null && !isFinishing() && !isDestroyed();
    }

    public void loadPage(boolean reload) {
        if (!canLoadMore() || !loading.compareAndSet(false, true)) {
            return;
        }
        if (reload) {
            request.cursor = null;
        }
        disposables.add(request.create(userUid, null).observeOn(AndroidSchedulers.mainThread()).subscribe(page -> {
            if (reload) {
                items.clear();
            }
            items.addAll(page);
            hasMore = request.lastPageSize >= PostsRequest.PAGE_SIZE;
            adapter.notifyDataSetChanged();
            finishLoading();
        }, error -> {
            finishLoading();
            Toast.makeText(this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
        }));
    }

    public void finishLoading() {
        loading.set(false);
        refreshLayout.setRefreshing(false);
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
