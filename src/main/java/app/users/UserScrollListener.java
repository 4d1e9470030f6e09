package app.users;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.callbacks.PickerChangeListener;

import app.ui.misc.Helpers;

import schedulers.SchedulerProvider;

import mainthread.SchedulerFactory;

import streams.AbstractObservable;
import streams.DisposableHolder;

import subscriptions.SubscriptionSet;

import observers.ConsumerObserver;

import sources.CallableSource;
import sources.ScheduledObserver;

import recycler.ListLayout;
import recycler.ScrollListener;

// Scroll listener — triggers loading the next page when the end of the grid is near
public final class UserScrollListener extends ScrollListener {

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
        if (dy <= 0) return;
        if (endReached.get() || loading.get()) return;

        ListLayout layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof GridLayoutManager)) return;

        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
        int itemCount = gridLayoutManager.getItemCount();
        if (itemCount == 0) return;

        int lastVisible = gridLayoutManager.findLastVisibleItemPosition();
        if (lastVisible == -1) return;

        // fire loadMore when last visible item is within threshold of the end
        if (lastVisible >= itemCount - 3) {
            UserListLoader loader = this.loader.owner.userLoader;
            if (loader != null && loader.hasMore.get()) {
                UsersFragment fragment = this.owner.owner;
                UserListLoader loaderRef = fragment.userLoader;
                if (loaderRef != null) {
                    FilterState filter = fragment.filter;
                    boolean isVerified = filter.isVerified;
                    boolean isPremium = filter.isPremium;
                    String locationType = filter.locationType;
                    String location = filter.location;
                    String gender = filter.gender;
                    boolean canLoad = !loaderRef.loadingMore.get() && loaderRef.hasMore.get()
                            && loaderRef.lastSnapshot != null && loaderRef.users.size() < 500;
                    if (canLoad) {
                        loaderRef.loadingMore.set(true);
                        UserQueryParams params = new UserQueryParams(
                                false, isVerified, isPremium, locationType, location, gender,
                                loaderRef.lastSnapshot, null);
                        SubscriptionSet subscriptions = loaderRef.subscriptions;
                        UserRepository repository = loaderRef.repository;
                        PickerChangeListener task = new PickerChangeListener(6, repository, params);
                        AbstractObservable observable = new CallableSource(task, 0)
                                .subscribeOn(SchedulerProvider.io);
                        DisposableHolder holder = SchedulerFactory.create();
                        UserLoadCallback onNext = new UserLoadCallback(loaderRef, 2);
                        UserLoadCallback onError = new UserLoadCallback(loaderRef, 3);
                        ConsumerObserver observer = new ConsumerObserver(1, onNext, onError);
                        Objects.requireNonNull(observer, "observer is null");
                        try {
                            observable.subscribe(new ScheduledObserver(observer, holder));
                        } catch (NullPointerException e) {
                            throw e;
                        } catch (Throwable e) {
                            throw Helpers.wrapException(e, "subscribeActual failed", e);
                        }
                        subscriptions.add(observer);
                    }
                }
            }
        }
    }

}
