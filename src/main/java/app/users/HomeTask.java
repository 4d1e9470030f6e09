/*
 * Runs one fragment step on the main thread, chosen by taskId. Step 0 stops the refresh spinner
 * and step 1 switches between the empty view and the list. Step 2 creates the Firebase handles,
 * repository and loader, then posts step 3, so the adapter and scroll listener are wired only
 * after setup. Step 3 also starts the current user's profile load. Step 4 restarts the list from
 * its first page with the current filter, and any other id reports a missing profile.
 */
package app.users;

import app.callbacks.PickerChangeListener;
import app.callbacks.UsersAdapter;
import app.ui.misc.Helpers;
import app.widget.AccountState;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Objects;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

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
            if (fragment.binding != null)
                ((SwipeRefreshLayout) fragment.binding.refreshLayout).setRefreshing(false);
            break;
        case 1:
            if (fragment.binding == null)
                break;
            // The empty view is shown only when an adapter exists and holds no items
            boolean empty = fragment.adapter != null && fragment.adapter.getItemCount() == 0;
            ((LinearLayout) fragment.binding.emptyView).setVisibility(empty ? View.VISIBLE : View.GONE);
            ((RecyclerView) fragment.binding.recycler).setVisibility(empty ? View.GONE : View.VISIBLE);
            break;
        case 2:
            try {
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                // A signed-out user leaves currentUid null, which later skips the online-status
                // write and the profile load.
                fragment.currentUid = (user != null) ? user.getUid() : null;
                fragment.db = FirebaseFirestore.getInstance();
                fragment.repository = new UserRepository(fragment.db, new ResultDispatcher(fragment, 0));
                fragment.userLoader = new UserListLoader(fragment.repository, fragment.imageCache, fragment.disposables, fragment.refreshTask);
            } catch (RuntimeException e) {
                fragment.currentUid = null;
                fragment.showMessage(e.getMessage() != null ? e.getMessage() : "Initialization failed");
            }
            // the premium state needs the database and the uid, which onResume does not have yet on the first visit
            AccountState.instance.init(fragment.getContext(), fragment.db, fragment.currentUid, null);
            if (fragment.currentUid != null)
                fragment.updateOnlineStatus();
            fragment.runIfAdded(new HomeTask(fragment, 3));
            break;
        case 3:
            // The view may be gone between posting and running, so wiring is skipped then.
            if (!fragment.isAdded() || !fragment.attached.get() || fragment.binding == null)
                break;
            if (fragment.repository != null && fragment.isReady()) {
                RequestOptions options = AvatarLoader.requestOptions;
                RequestManager rm = null;
                // If Glide rejects the fragment, rm stays null and the adapter receives a null
                // RequestManager; AvatarLoader.loadAvatar then uses the default image.
                try {
                    RequestManager t = Glide.with(fragment);
                    t.setDefaultRequestOptions(AvatarLoader.requestOptions);
                    rm = t;
                } catch (IllegalArgumentException ignored) {
                }
                fragment.adapter = new UsersAdapter(rm, new RefreshListener(fragment));
                ((RecyclerView) fragment.binding.recycler).setAdapter(fragment.adapter);
                ((RecyclerView) fragment.binding.recycler).addOnScrollListener(
                    new UserScrollListener(new RefreshListener(fragment), fragment.userLoader.loadingInitial, fragment.userLoader.loadingMore, new RefreshListener(fragment))
                );
                ((SwipeRefreshLayout) fragment.binding.refreshLayout).setVisibility(View.VISIBLE);
            }
            // With a uid the spinner keeps running until the profile load finishes; without one it
            // is stopped at once, since nothing will load.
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
            if (fragment.userLoader.loadingInitial.get() || !fragment.userLoader.presenter.canLoad())
                break; // the list stays as it is: the load running now fills it
            // Paging is reset before the query: the list is emptied, hasMore reopened and
            // lastOnlineMillis set to -1, which RefreshListener reads as no cursor.
            fragment.userLoader.clearUsers();
            fragment.userLoader.hasMore.set(true);
            fragment.userLoader.lastOnlineMillis = -1;
            UserListLoader loader = fragment.userLoader;
            FilterState f = fragment.filter;
            boolean byLocation = f.byLocation;
            boolean byGender = f.byGender;
            String locationType = f.locationType;
            String location = f.location;
            String gender = f.gender;
            // The flag is raised before subscribing, so another step 4 or a pull-to-refresh
            // arriving in the meantime sees a load in progress and backs off.
            loader.loadingInitial.set(true);
            UserQueryParams params = new UserQueryParams(
                true,
                byLocation,
                byGender,
                locationType,
                location,
                gender,
                null,
                null);
            PickerChangeListener callable = new PickerChangeListener(6, loader.repository, params);
            // The query runs on the io scheduler, and its result arrives on the main thread at
            // UserLoadCallback mode 0 for success or mode 1 for an error.
            Single source = Single.defer(callable).subscribeOn(Schedulers.io());
            Scheduler scheduler = AndroidSchedulers.mainThread();
            UserLoadCallback onSuccess = new UserLoadCallback(loader, 0);
            UserLoadCallback onError = new UserLoadCallback(loader, 1);
            ConsumerSingleObserver observer = new ConsumerSingleObserver(onSuccess, onError);
            Objects.requireNonNull(observer, "observer is null");
            try {
                source.observeOn(scheduler).subscribe(observer);
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                throw Helpers.wrapException(e, "subscribeActual failed", e);
            }
            // Adding the observer to the loader's subscriptions means clearing that set disposes
            // the query in flight.
            loader.subscriptions.add(observer);
            break;
        default:
            // The message is shown only while the fragment is attached with a view; otherwise it
            // is dropped.
            if (fragment.isReady()) {
                ((SwipeRefreshLayout) fragment.binding.refreshLayout).setRefreshing(false);
                fragment.showMessage("User profile not found");
            }
            break;
        }
    }
}
