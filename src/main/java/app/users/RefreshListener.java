package app.users;

import A0.OnRefreshListener;

import app.callbacks.TaskCallable;
import app.ui.misc.Helpers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Date;
import java.util.Objects;

public final class RefreshListener implements OnRefreshListener {
    public final UsersFragment host;

    public RefreshListener(UsersFragment host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        if (host.userLoader == null) {
            if (host.binding != null)
                ((SwipeRefreshLayout) host.binding.refreshLayout).setRefreshing(false);
            return;
        }
        FilterState f = host.filter;
        UserListLoader loader = host.userLoader;
        boolean premiumOnly = f.premiumOnly;
        boolean verifiedOnly = f.verifiedOnly;
        String gender = f.gender;
        String city = f.city;
        String country = f.country;
        if (!loader.loadingInitial.get() && loader.refreshing.compareAndSet(false, true)) {
            loader.presenter.setLoading(true);
            UserQueryParams params = new UserQueryParams(
                true,
                premiumOnly,
                verifiedOnly,
                gender,
                city,
                country,
                null,
                loader.lastOnlineMillis < 0 ? null : new Date(loader.lastOnlineMillis));
            n5.a_2 subscriptions = loader.subscriptions;
            TaskCallable callable = new TaskCallable(6, loader.repository, params);
            m5.h source = new v5.c_2(callable, 0).d(A5.e_2.a);
            m5.g_2 scheduler = l5.c_2.a();
            LoaderCallback onSuccess = new LoaderCallback(loader, 4);
            LoaderCallback onError = new LoaderCallback(loader, 5);
            s5.b_2 observer = new s5.b_2(1, onSuccess, onError);
            Objects.requireNonNull(observer, "observer is null");
            try {
                source.b(new v5.i_2(observer, scheduler));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                throw Helpers.wrapError(e, "subscribeActual failed", e);
            }
            subscriptions.a(observer);
        } else {
            loader.presenter.setLoading(false);
        }
    }
}
