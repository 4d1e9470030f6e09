package app.tasks;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.UsersAdapter;
import app.users.HomeTask;
import app.users.UsersFragment;

import java.util.List;

/** The Users tab as the user list loader sees it (kind 4): spinner, grid items, empty view. */
public final class FetchResult {
    public final Object fragment;
    public final int kind;

    public FetchResult(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    public final boolean isAttached() {
        return ((UsersFragment) fragment).isReady();
    }

    public final boolean canLoad() {
        UsersFragment f = (UsersFragment) fragment;
        return f.isReady() && f.adapter != null;
    }

    public final void setLoading(boolean loading) {
        UsersFragment f = (UsersFragment) fragment;
        if (f.binding != null) {
            ((SwipeRefreshLayout) f.binding.refreshLayout).setRefreshing(loading);
        }
    }

    public final void appendUsers(List users) {
        UsersFragment f = (UsersFragment) fragment;
        UsersAdapter adapter = f.adapter;
        if (adapter == null || !f.isReady()) return;
        int start = adapter.items.size();
        adapter.items.addAll(users);
        adapter.notifyItemRangeInserted(start, users.size());
        showEmpty();
    }

    public final void prependUsers(List users) {
        UsersFragment f = (UsersFragment) fragment;
        UsersAdapter adapter = f.adapter;
        if (adapter == null || !f.isReady()) return;
        adapter.items.addAll(0, users);
        adapter.notifyItemRangeInserted(0, users.size());
        showEmpty();
    }

    public final void showEmpty() {
        UsersFragment f = (UsersFragment) fragment;
        f.runIfAdded(new HomeTask(f, 1));
    }
}
