/*
 * Starts a load-more request when a downward scroll brings the last visible grid item within three
 * items of the end. The loader's flags, cursor and 500-user cap are checked first. The query runs
 * on the io scheduler and its result is delivered on the main thread to UserLoadCallback cases 2
 * and 3. The loadingMore flag is set here and cleared by those callbacks, and it keeps overlapping
 * scroll events from starting a second request.
 */
package app.users;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.callbacks.PickerChangeListener;

import app.ui.misc.Helpers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

// Scroll listener — triggers loading the next page when the end of the grid is near
public final class UserScrollListener extends RecyclerView.OnScrollListener {

    public final RefreshListener owner;
    public final AtomicBoolean loading;
    public final AtomicBoolean endReached;
    public final RefreshListener loader;

    public UserScrollListener(RefreshListener owner, AtomicBoolean loading, AtomicBoolean endReached, RefreshListener loader) {
        this.owner = owner;
        this.loading = loading;
        this.endReached = endReached;
        this.loader = loader;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls can reach unloaded items.
        if (dy <= 0) return;
        if (endReached.get() || loading.get()) return;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof GridLayoutManager)) return;

        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
        int itemCount = gridLayoutManager.getItemCount();
        if (itemCount == 0) return;

        // Example: with 40 items, a last visible position of 37 or more triggers a load.
        int lastVisible = gridLayoutManager.findLastVisibleItemPosition();
        if (lastVisible == RecyclerView.NO_POSITION) return;

        // fire loadMore when last visible item is within threshold of the end
        if (lastVisible >= itemCount - 3) {
            UserListLoader loader = this.loader.host.userLoader;
            if (loader != null && loader.hasMore.get()) {
                UsersFragment fragment = this.owner.host;
                UserListLoader loaderRef = fragment.userLoader;
                if (loaderRef != null) {
                    FilterState filter = fragment.filter;
                    boolean byLocation = filter.byLocation;
                    boolean byGender = filter.byGender;
                    String locationType = filter.locationType;
                    String location = filter.location;
                    String gender = filter.gender;
                    // Repeats the loader's guards: no request in flight, more pages, a cursor to
                    // start after, and fewer than 500 users.
                    boolean canLoad = !loaderRef.loadingMore.get() && loaderRef.hasMore.get()
                            && loaderRef.lastSnapshot != null && loaderRef.users.size() < 500;
                    if (canLoad) {
                        // Set before subscribing so scroll events that arrive during the request
                        // are rejected.
                        loaderRef.loadingMore.set(true);
                        // The current filter and lastSnapshot go into the params so the next page
                        // continues after the last document read.
                        UserQueryParams params = new UserQueryParams(
                                false, byLocation, byGender, locationType, location, gender,
                                loaderRef.lastSnapshot, null);
                        CompositeDisposable subscriptions = loaderRef.subscriptions;
                        UserRepository repository = loaderRef.repository;
                        PickerChangeListener task = new PickerChangeListener(6, repository, params);
                        // Deferred so the task is created only at subscription, on the io
                        // scheduler.
                        Single observable = Single.defer(task)
                                .subscribeOn(Schedulers.io());
                        Scheduler holder = AndroidSchedulers.mainThread();
                        UserLoadCallback onNext = new UserLoadCallback(loaderRef, 2);
                        UserLoadCallback onError = new UserLoadCallback(loaderRef, 3);
                        ConsumerSingleObserver observer = new ConsumerSingleObserver(onNext, onError);
                        Objects.requireNonNull(observer, "observer is null");
                        // A NullPointerException is rethrown unchanged. Any other failure is
                        // wrapped.
                        try {
                            observable.observeOn(holder).subscribe(observer);
                        } catch (NullPointerException e) {
                            throw e;
                        } catch (Throwable e) {
                            throw Helpers.wrapException(e, "subscribeActual failed", e);
                        }
                        // Adding the observer to the composite lets disposing the composite cancel
                        // a pending request and its callbacks.
                        subscriptions.add(observer);
                    }
                }
            }
        }
    }

}
