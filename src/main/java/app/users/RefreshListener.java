/*
 * Handles pull-to-refresh on the users grid by querying with the current filter. It passes the
 * loader's last online time as a cursor when one is known, and results go on the main thread to
 * UserLoadCallback modes 4 and 5. The refreshing flag lets only one refresh run at a time, and
 * none starts while a first-page load is running.
 */
package app.users;

import app.callbacks.PickerChangeListener;
import app.ui.misc.Helpers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Date;
import java.util.Objects;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final UsersFragment host;

    public RefreshListener(UsersFragment host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        // Before setup has created a loader, the spinner is only stopped.
        if (host.userLoader == null) {
            if (host.binding != null)
                ((SwipeRefreshLayout) host.binding.refreshLayout).setRefreshing(false);
            return;
        }
        FilterState f = host.filter;
        UserListLoader loader = host.userLoader;
        boolean byLocation = f.byLocation;
        boolean byGender = f.byGender;
        String locationType = f.locationType;
        String location = f.location;
        String gender = f.gender;
        // compareAndSet raises refreshing only if it was false, so a second swipe during a refresh
        // falls to the else branch and only resets the loading indicator.
        if (!loader.loadingInitial.get() && loader.refreshing.compareAndSet(false, true)) {
            loader.presenter.setLoading(true);
            // A lastOnlineMillis of -1, as HomeTask step 4 sets it, means no cursor and passes
            // null; any non-negative value becomes a Date for the query.
            UserQueryParams params = new UserQueryParams(
                true,
                byLocation,
                byGender,
                locationType,
                location,
                gender,
                null,
                loader.lastOnlineMillis < 0 ? null : new Date(loader.lastOnlineMillis));
            CompositeDisposable subscriptions = loader.subscriptions;
            PickerChangeListener callable = new PickerChangeListener(6, loader.repository, params);
            Single source = Single.defer(callable).subscribeOn(Schedulers.io());
            Scheduler scheduler = AndroidSchedulers.mainThread();
            UserLoadCallback onSuccess = new UserLoadCallback(loader, 4);
            UserLoadCallback onError = new UserLoadCallback(loader, 5);
            ConsumerSingleObserver observer = new ConsumerSingleObserver(onSuccess, onError);
            Objects.requireNonNull(observer, "observer is null");
            try {
                source.observeOn(scheduler).subscribe(observer);
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                throw Helpers.wrapException(e, "subscribeActual failed", e);
            }
            // The observer is tracked with the loader's other subscriptions so it can be disposed
            // together with them.
            subscriptions.add(observer);
        } else {
            loader.presenter.setLoading(false);
        }
    }
}
