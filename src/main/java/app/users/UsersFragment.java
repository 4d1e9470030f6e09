/*
 * Shows a three-column grid of users with pull-to-refresh, an empty view and an optional banner.
 * onCreateView builds the view binding, and onViewCreated configures the grid and posts HomeTask
 * step 2, which creates the Firebase handles, repository and loader before wiring the adapter.
 * onResume and onPause register the preference listener and report visibility. onTrimMemory sheds
 * caches and trims the list, and onDestroyView drops the view, adapter, loader and subscriptions.
 * Other classes in the package read and write the public fields directly and post work through
 * runIfAdded.
 */
package app.users;

import app.binding.SubmitViews;

import app.callbacks.ActivityCallback;
import app.callbacks.ActivityTaskRunnable;
import app.callbacks.UsersAdapter;

import app.listeners.FailureListener;
import app.listeners.PresenceManager;
import app.listeners.StringBuilderPool;

import app.pool.PoolState;

import app.prefs.PrefsHelper;

import app.tasks.FetchResult;

import app.util.ReactiveObservable;

import app.widget.AccountState;
import app.widget.BannerUtils;
import app.widget.ExecutorHolder;
import app.widget.MainExecutor;

import android.content.ComponentCallbacks2;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;

import com.chat.thaidating.R;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.recyclerview.widget.DefaultItemAnimator;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class UsersFragment extends Fragment implements ComponentCallbacks2 {

    /**
     * Null until HomeTask step 2 runs and again after onDestroyView, so callers check it first.
     */
    public UserListLoader userLoader;

    public FirebaseFirestore db;
    /**
     * The signed-in uid, or null when signed out or when setup failed; it gates the profile load
     * and the online writes.
     */
    public String currentUid;
    public SubmitViews binding;
    public UsersAdapter adapter;

    public SharedPreferences prefs;
    public UserRepository repository; 
    public StringBuilderPool imageCache;

    /**
     * Replaced by a default instance whenever the "RefreshUsers" flag is seen; HomeTask and
     * RefreshListener read it when they build queries.
     */
    public FilterState filter = new FilterState();
    /** Users I hid (users/{me}/hidden): left out of the grid. */
    public final java.util.Set<String> hiddenIds = new java.util.HashSet<>();

    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set on view creation and resume and cleared in onDestroyView; queued HomeTask steps check it
     * so they stop once the view is gone.
     */
    public final AtomicBoolean attached = new AtomicBoolean(false);
    /**
     * Starts at 0, so the first online write always passes the 5-second check.
     */
    public volatile long lastOnlineUpdate = 0;
    public final PrefsChangeListener prefsListener = new PrefsChangeListener(this);
    /**
     * Shared with the loader that HomeTask step 2 creates.
     */
    public final FetchResult refreshTask = new FetchResult(this, 4);

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // When a binding already exists, its root is returned and no layout is inflated.
        if (binding != null)
            return (LinearLayout) binding.root;

        View v = layoutInflater.inflate(R.layout.users_fragment, container, false);
        // The views are looked up in order and i tracks the id being searched. The exception
        // therefore names the first missing view; for example, without emptyView the message ends
        // with that view's resource name.
        int i = R.id.bannerContainer;
        FrameLayout bannerFrame = (FrameLayout) ReactiveObservable.findChildViewById(v, i);
        if (bannerFrame != null) {
            i = R.id.emptyView;
            LinearLayout emptyLayout = (LinearLayout) ReactiveObservable.findChildViewById(v, i);
            if (emptyLayout != null) {
                i = R.id.recycler;
                RecyclerView rv = (RecyclerView) ReactiveObservable.findChildViewById(v, i);
                if (rv != null) {
                    i = R.id.refreshLayout;
                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ReactiveObservable.findChildViewById(v, i);
                    if (swipeRefresh != null) {
                        binding = new SubmitViews((LinearLayout) v, bannerFrame, emptyLayout, rv, swipeRefresh, 10);
                        return (LinearLayout) binding.root;
                    }
                }
            }
        }
        String name = v.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing attached and the loading flags lets queued steps see the view as gone, and a
        // later view starts with no load marked as running.
        attached.set(false);

        if (userLoader != null) {
            userLoader.loadingInitial.set(false);
            userLoader.loadingMore.set(false);
            userLoader.refreshing.set(false);
        }

        // Pool internals are reset through casts, and any failure is ignored so teardown
        // continues.
        if (imageCache != null) {
            try {
                PoolState pool = (PoolState) imageCache.pool;
                ((ConcurrentLinkedQueue) pool.queue).clear();
                ((AtomicInteger) pool.counter).set(0);
            } catch (Exception ignored) {}
        }

        if (binding != null) {
            ((RecyclerView) binding.recycler).setAdapter(null);
            ((RecyclerView) binding.recycler).clearOnScrollListeners();
            binding = null;
        }
        // clear disposes every tracked subscription but leaves the set usable for a new view.
        disposables.clear();
        adapter = null;
        repository = null;
        userLoader = null;
    }
    @Override
    public final void onPause() {
        super.onPause();
        // prefs is set in onViewCreated, so it can still be null here.
        if (prefs != null)
            prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
        PresenceManager.instance.onVisibilityChanged(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        attached.set(true);
        // On the first resume db and uid are still null, so this returns early; HomeTask step 2
        // makes the write after setup.
        updateOnlineStatus();

        if (prefs != null) {
            prefs.registerOnSharedPreferenceChangeListener(prefsListener);
            // A flag set while paused got no listener callback, so it is handled here with the
            // same filter reset and reload.
            if (prefs.contains("RefreshUsers")) {
                prefs.edit().remove("RefreshUsers").apply();
                filter = new FilterState();
                if (userLoader != null && !userLoader.loadingInitial.get()) {
                    loadCurrentUser();
                }
            }
        }

        ExecutorService executor = ExecutorHolder.executor;
        ExecutorHolder mainExec = AccountState.instance;
        // init receives the current db and uid, which stay null on the first visit until step 2
        // runs.
        mainExec.init(requireContext(), db, currentUid, null);
        if (!mainExec.isSubscribed() && !mainExec.isAdShowing()) {
            // With a large banner the roll is 0 or 1, so the banner is attached half the time;
            // otherwise nextInt(1) is always 0 and the banner is always attached.
            int roll = ThreadLocalRandom.current().nextInt(mainExec.isLargeBanner() ? 2 : 1);
            if (roll == 0)
                BannerUtils.attach(requireActivity(), (FrameLayout) binding.bannerContainer);
        }

        PresenceManager.instance.onVisibilityChanged(true);
    }

    @Override
    public final void onTrimMemory(int level) {
        // RUNNING_LOW and higher levels empty the repository cache and the image pool.
        if (level >= TRIM_MEMORY_RUNNING_LOW) {
            if (repository != null) {
                repository.cache.evictAll();
            }
            if (imageCache != null) {
                try {
                    PoolState pool = (PoolState) imageCache.pool;
                    ((ConcurrentLinkedQueue) pool.queue).clear();
                    ((AtomicInteger) pool.counter).set(0);
                } catch (Exception ignored) {}
            }
        }

        // Below MODERATE nothing more is done. From MODERATE up to just below COMPLETE only Glide
        // is trimmed, and COMPLETE also cuts the list.
        if (level < TRIM_MEMORY_MODERATE)
            return;

        if (level >= TRIM_MEMORY_COMPLETE) {
            if (userLoader != null) {
                ArrayList list = userLoader.users;
                // Keep only the first 250 loaded users
                if (list.size() > 250) {
                    int size = list.size();
                    int removeCount = size - 250;
                    // Example: with 300 users, the 50 from index 250 on are removed and hasMore is
                    // reopened, so scrolling can load them again.
                    list.subList(250, list.size()).clear();
                    userLoader.hasMore.set(true);

                    UsersFragment f = (UsersFragment) userLoader.presenter.fragment;
                    if (f.isReady()) {
                        UsersAdapter ad = f.adapter;
                        if (ad != null) {
                            ((ArrayList) ad.items).subList(250, size).clear();
                            ad.notifyItemRangeRemoved(250, removeCount);
                        }
                    }
                }
            }
            if (repository != null) {
                // The repository cache keeps at most 75 entries.
                repository.cache.trimToSize(75);
            }
            if (getContext() != null) {
                Glide.get(getContext()).trimMemory(level);
            }
        } else {
            if (getContext() != null) {
                Glide.get(getContext()).trimMemory(level);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        attached.set(true);

        imageCache = new StringBuilderPool(getContext());
        prefs = PrefsHelper.getPrefs(requireContext());

        if (binding != null) {
            // Three columns, with 20 items prefetched and 24 off-screen holders kept for reuse.
            LinearLayoutManager lm = new GridLayoutManager(requireActivity(), 3);
            lm.setInitialPrefetchItemCount(20);
            lm.setRecycleChildrenOnDetach(true);
            ((RecyclerView) binding.recycler).setLayoutManager(lm);
            ((RecyclerView) binding.recycler).setItemViewCacheSize(24);
            ((RecyclerView) binding.recycler).setHasFixedSize(true);
            ((RecyclerView) binding.recycler).setItemAnimator(new DefaultItemAnimator());

            ((LinearLayout) binding.emptyView).setVisibility(View.GONE);

            ((SwipeRefreshLayout) binding.refreshLayout).setOnRefreshListener(new RefreshListener(this));
            ((SwipeRefreshLayout) binding.refreshLayout).setVisibility(View.GONE);
        }

        // Setup is posted to the main executor with a 5 ms delay instead of running inline.
        MainExecutor.instance.postDelayed(new HomeTask(this, 2), 5);
    }

    public final void showMessage(String msg) {
        runIfAdded(new ActivityTaskRunnable(22, this, msg));
    }

    /**
     * Other tasks call this before touching views, because the binding is null once the view is
     * destroyed.
     */
    public final boolean isReady() {
        return attached.get() && isAdded() && binding != null;
    }

    public final void loadCurrentUser() {
        // Without a uid or database there is nothing to fetch, so HomeTask step 0 only stops the
        // spinner.
        if (currentUid == null || db == null) {
            runIfAdded(new HomeTask(this, 0));
            return;
        }
        // Success goes to ActivityCallback mode 10 and failure to FailureListener mode 6.
        db.collection("users").document(currentUid)
            .get()
            .addOnSuccessListener(new ActivityCallback(this, 10))
            .addOnFailureListener(new FailureListener(this, 6));
    }
    public final void runIfAdded(Runnable r) {
        // The runnable is dropped when the fragment is not added.
        if (isAdded()) MainExecutor.instance.post(r);
    }
    public final void updateOnlineStatus() {
        if (db == null || currentUid == null)
            return;
        long now = System.currentTimeMillis();
        // Write the online timestamp at most once every 5 seconds
        if (now - lastOnlineUpdate < 5000L)
            return;
        // Example: a write at time t, a call at t+3000 skipped, and a write again at t+6000, since
        // only writes move this time.
        lastOnlineUpdate = now;
        // The timestamp is the device's clock, sent as a Date.
        db.collection("users").document(currentUid).update("user_online", new Date());
    }
}
