package app.posts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chat.thaidating.Posts.SubmitActivity;
import com.chat.thaidating.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;

import app.callbacks.ScrollPaginationListener;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import pooling.ListPools;

/**
 * The posts feed tab of MainActivity: every post, newest first, loaded a page at a time as the list scrolls
 * (ScrollPaginationListener mode 14), with pull-to-refresh and a button to write a post.
 */
public final class PostsFragment extends Fragment {

    public boolean hasMore = true;
    public boolean loading;
    public boolean refreshing;
    public PostsRequest requestFactory;
    public String requestKey = "all";
    public PostsAdapter adapter;
    public final ListPools pools = new ListPools();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public TextView emptyView;
    /** Opens the composer; a published post (RESULT_OK) loads the newest page again. */
    public final ActivityResultLauncher<Intent> submitLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    refresh();
                }
            });

    public PostsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.posts_fragment, container, false);
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        requestFactory = new PostsRequest(firestore);
        adapter = new PostsAdapter(requireContext(), firestore, user == null ? null : user.getUid());
        adapter.fragment = this;
        recyclerView = view.findViewById(R.id.feed_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollPaginationListener(this, 14));
        refreshLayout = view.findViewById(R.id.feed_refresh);
        refreshLayout.setOnRefreshListener(this::refresh);
        emptyView = view.findViewById(R.id.feed_empty);
        view.findViewById(R.id.feed_submit).setOnClickListener(v ->
                submitLauncher.launch(new Intent(requireContext(), SubmitActivity.class)));
        refresh();
        return view;
    }

    /** Loads the newest page again, in place of the rows shown. */
    public void refresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        requestFactory.cursor = null;
        disposables.add(requestFactory.create(requestKey, null).observeOn(AndroidSchedulers.mainThread())
                .subscribe(page -> {
                    refreshing = false;
                    showPage(page, true);
                }, error -> {
                    refreshing = false;
                    showError();
                }));
    }

    /** Loads the next page when the list has shown its end (the scroll listener loads it while scrolling). */
    public void loadNextPage() {
        if (hasMore && !loading && !refreshing && recyclerView != null) {
            new ScrollPaginationListener(this, 14).onScrolled(recyclerView, 0, 1);
        }
    }

    public void showPage(List page, boolean reload) {
        if (reload) {
            adapter.data.items.clear();
        }
        adapter.data.items.addAll(page);
        hasMore = requestFactory.lastPageSize >= PostsRequest.PAGE_SIZE;
        adapter.notifyDataSetChanged();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            emptyView.setVisibility(adapter.data.items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public void showError() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (getContext() != null) {
            Toast.makeText(getContext(), R.string.something_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        refreshing = false; // the requests cleared here are made again by the next view
        loading = false;
        super.onDestroyView();
    }
}
