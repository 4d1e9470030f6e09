package app.users;

import app.callbacks.TaskCallable;
import app.callbacks.UsersAdapter;
import app.ui.misc.Helpers;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import c1.RequestOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Objects;

public final class HomeTask implements Runnable {
    public final int taskId;
    public final UsersFragment fragment;

    public HomeTask(UsersFragment fragment, int taskId) {
        this.taskId = taskId;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (taskId) {
        case 0:
            ((SwipeRefreshLayout) fragment.binding.refreshLayout).setRefreshing(false);
            break;
        case 1:
            if (fragment.binding == null)
                break;
            // The empty view is shown only when an adapter exists and holds no items
            boolean empty = fragment.adapter != null && fragment.adapter.getCount() == 0;
            ((LinearLayout) fragment.binding.emptyView).setVisibility(empty ? View.VISIBLE : View.GONE);
            ((RecyclerView) fragment.binding.recycler).setVisibility(empty ? View.GONE : View.VISIBLE);
            break;
        case 2:
            try {
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                fragment.currentUid = (user != null) ? user.getUid() : null;
                fragment.db = FirebaseFirestore.getInstance();
                fragment.repository = new UserRepository(fragment.db, new ResultDispatcher(fragment, 0));
                fragment.userLoader = new UserListLoader(fragment.repository, fragment.imageCache, fragment.disposables, fragment.refreshTask);
            } catch (RuntimeException e) {
                fragment.currentUid = null;
                fragment.showMessage(e.getMessage() != null ? e.getMessage() : "Initialization failed");
            }
            if (fragment.currentUid != null)
                fragment.updateOnlineStatus();
            fragment.runIfAdded(new HomeTask(fragment, 3));
            break;
        case 3:
            if (!fragment.isAdded() || !fragment.attached.get() || fragment.binding == null)
                break;
            if (fragment.repository != null && fragment.isReady()) {
                RequestOptions options = AvatarLoader.requestOptions;
                RequestManager rm = null;
                try {
                    RequestManager t = Glide.getRetriever(fragment.getContext()).get(fragment);
                    t.u(AvatarLoader.requestOptions);
                    rm = t;
                } catch (IllegalArgumentException ignored) {
                }
                fragment.adapter = new UsersAdapter(rm, new RefreshListener(fragment));
                ((RecyclerView) fragment.binding.recycler).setAdapter(fragment.adapter);
                ((RecyclerView) fragment.binding.recycler).j(
                    new UserScrollListener(new RefreshListener(fragment), fragment.userLoader.loadingInitial, fragment.userLoader.loadingMore, new RefreshListener(fragment))
                );
                ((SwipeRefreshLayout) fragment.binding.refreshLayout).setVisibility(View.VISIBLE);
            }
            if (fragment.currentUid != null) {
                ((SwipeRefreshLayout) fragment.binding.refreshLayout).setRefreshing(true);
                fragment.loadCurrentUser();
            } else {
                ((SwipeRefreshLayout) fragment.binding.refreshLayout).setRefreshing(false);
            }
            break;
        case 4:
            if (!fragment.isAdded())
                break;
            if (fragment.userLoader == null)
                break;
            fragment.userLoader.clearUsers();
            fragment.userLoader.hasMore.set(true);
            fragment.userLoader.lastOnlineMillis = -1;
            UserListLoader loader = fragment.userLoader;
            FilterState f = fragment.filter;
            boolean premiumOnly = f.premiumOnly;
            boolean verifiedOnly = f.verifiedOnly;
            String gender = f.gender;
            String city = f.city;
            String country = f.country;
            if (loader.loadingInitial.get() || !loader.presenter.canLoad())
                break;
            loader.loadingInitial.set(true);
            UserQueryParams params = new UserQueryParams(
                true,
                premiumOnly,
                verifiedOnly,
                gender,
                city,
                country,
                null,
                null);
            TaskCallable callable = new TaskCallable(6, loader.repository, params);
            m5.h source = new v5.c_2(callable, 0).d(A5.e_2.a);
            m5.g_2 scheduler = l5.c_2.a();
            LoaderCallback onSuccess = new LoaderCallback(loader, 0);
            LoaderCallback onError = new LoaderCallback(loader, 1);
            s5.b_2 observer = new s5.b_2(1, onSuccess, onError);
            Objects.requireNonNull(observer, "observer is null");
            try {
                source.b(new v5.i_2(observer, scheduler));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                throw Helpers.wrapError(e, "subscribeActual failed", e);
            }
            loader.subscriptions.a(observer);
            break;
        default:
            if (fragment.isReady()) {
                ((SwipeRefreshLayout) fragment.binding.refreshLayout).setRefreshing(false);
                fragment.showMessage("User profile not found");
            }
            break;
        }
    }
}
