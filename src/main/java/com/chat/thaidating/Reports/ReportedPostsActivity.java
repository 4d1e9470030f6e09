package com.chat.thaidating.Reports;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chat.thaidating.R;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import app.callbacks.PostViewHolder;
import app.callbacks.ReportedPostsCallback;
import app.callbacks.ReportedPostsClickListener;
import app.callbacks.ReportedPostsRefreshCallback;
import app.callbacks.ScrollPaginationListener;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import paging.PageResult;

/**
 * Admin moderation of reported posts: the reports, newest first, a page at a time, with the admin post editor on
 * each row, removal from the reports, deletion of the post, "delete all", pull-to-refresh and live new reports.
 */
public final class ReportedPostsActivity extends AppCompatActivity {

    public final AtomicBoolean loading = new AtomicBoolean(false);
    public final AtomicBoolean deletingAll = new AtomicBoolean(false);
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final ArrayList posts = new ArrayList();
    public final Set<String> postKeys = new HashSet<>();
    public boolean hasMore = true;
    public boolean listenForNew = true;
    public FirebaseFirestore firestore;
    public ReportRepository repository;
    public ReportListAdapter adapter;
    public LinearLayoutManager layoutManager;
    public SwipeRefreshLayout refreshLayout;
    public View progress;
    public TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reported_posts);
        firestore = FirebaseFirestore.getInstance();
        repository = new ReportRepository(firestore);
        findViewById(R.id.reported_back).setOnClickListener(new ReportedPostsClickListener(this, 0));
        findViewById(R.id.reported_delete_all).setOnClickListener(new ReportedPostsClickListener(this, 1));
        progress = findViewById(R.id.reported_progress);
        emptyView = findViewById(R.id.reported_empty);
        refreshLayout = findViewById(R.id.reported_refresh);
        refreshLayout.setOnRefreshListener(() -> refresh(true));
        layoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = findViewById(R.id.reported_recycler);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ReportListAdapter(this, posts);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollPaginationListener(this, 1));
        loadPage(true);
    }

    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    public boolean canLoadMore() {
        return isAlive() && !deletingAll.get();
    }

    /** Loads the first page (reload) or the next one. */
    public void loadPage(boolean reload) {
        if (!loading.compareAndSet(false, true)) {
            return;
        }
        if (reload) {
            posts.clear();
            postKeys.clear();
            adapter.notifyDataSetChanged();
        }
        ReportedPostsCallback onPage = new ReportedPostsCallback(this, 7);
        ReportedPostsCallback onError = new ReportedPostsCallback(this, 8);
        repository.loadPage(reload).addOnSuccessListener(this, page -> {
            loading.set(false);
            onPage.accept(page);
        }).addOnFailureListener(this, e -> {
            loading.set(false);
            onError.accept(e);
        });
    }

    /** Loads the newest reports again, in place of the rows shown. */
    public void refresh(boolean reload) {
        if (!isAlive() || !loading.compareAndSet(false, true)) {
            return;
        }
        ReportedPostsRefreshCallback onPage = new ReportedPostsRefreshCallback(this, reload, 0);
        ReportedPostsRefreshCallback onError = new ReportedPostsRefreshCallback(this, reload, 1);
        repository.loadPage(true).addOnSuccessListener(this, page -> {
            loading.set(false);
            if (reload) {
                posts.clear();
                postKeys.clear();
                adapter.notifyDataSetChanged();
            }
            hasMore = page.hasMore;
            onPage.accept(page.items);
        }).addOnFailureListener(this, e -> {
            loading.set(false);
            onError.accept(e);
        });
    }

    /** Adds report documents not shown yet, at the top (newer reports) or at the end (older pages). */
    public void addPosts(List list, boolean atTop, boolean fresh) {
        List added = new ArrayList();
        for (Object item : list) {
            if (postKeys.add(((DocumentSnapshot) item).getId())) {
                added.add(item);
            }
        }
        if (added.isEmpty()) {
            if (fresh) {
                adapter.notifyDataSetChanged();
            }
            updateEmptyView();
            return;
        }
        if (atTop) {
            posts.addAll(0, added);
            adapter.notifyItemRangeInserted(0, added.size());
        } else {
            int start = posts.size();
            posts.addAll(added);
            adapter.notifyItemRangeInserted(start, added.size());
        }
        adapter.loadedCount = posts.size();
        updateEmptyView();
    }

    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    public void finishRefresh() {
        refreshLayout.setRefreshing(false);
        hideProgress();
        updateEmptyView();
    }

    public void finishLoadMore() {
        hideProgress();
        updateEmptyView();
    }

    public void updateEmptyView() {
        emptyView.setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        for (int i = 0; i < posts.size(); i++) {
            RecyclerView.ViewHolder holder = ((RecyclerView) findViewById(R.id.reported_recycler)).findViewHolderForAdapterPosition(i);
            if (holder instanceof PostViewHolder) {
                ((PostViewHolder) holder).locked = true;
            }
        }
        super.onDestroy();
    }
}
