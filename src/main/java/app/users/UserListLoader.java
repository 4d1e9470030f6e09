/*
 * Holds the paged list of users behind the users fragment, plus the state that the load callbacks
 * share: the loaded users and their ids, the cursor document for the next page, the newest online
 * time seen and one flag for each kind of request. toUserList turns a query result into users that
 * are not yet shown. It skips ids already loaded, the current user and hidden ids, reads the
 * repository cache before parsing a document, and records each id it keeps. Because of that
 * bookkeeping, clearUsers must run before a full reload, or every id from the previous load would
 * be dropped as a duplicate.
 */
package app.users;

import app.callbacks.UsersAdapter;

import app.listeners.StringBuilderPool;

import java.util.function.Supplier;

import app.tasks.FetchResult;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import pooling.ObjectPool;

import com.chat.thaidating.Users.UsersClass;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

// Paginated user list state
public final class UserListLoader {

    public final ArrayList<UsersClass> users = new ArrayList<>(20);
    /**
     * Ids of the users in users. toUserList adds each id it returns and clearUsers empties the
     * set, which keeps the two in step.
     */
    public final HashSet<String> userIds = new HashSet<>();
    public final UserRepository repository;

    /**
     * The callbacks set each flag back to false when its request ends. A flag left true blocks
     * further requests of that kind.
     */
    public final AtomicBoolean loadingInitial = new AtomicBoolean(false);
    public final AtomicBoolean loadingMore = new AtomicBoolean(false);
    public final AtomicBoolean refreshing = new AtomicBoolean(false);
    /**
     * Starts true so the first page can be followed. The callbacks then set it from the page size
     * and the 500-user cap.
     */
    public final AtomicBoolean hasMore = new AtomicBoolean(true);
    public final StringBuilderPool pool;
    public final CompositeDisposable subscriptions;

    /**
     * Last document of the latest page, used as the startAfter cursor. While it is null, the
     * scroll listener requests no further page.
     */
    public volatile DocumentSnapshot lastSnapshot;
    /**
     * -1 means no online time has been recorded yet. updateLastOnline only ever raises it.
     */
    public volatile long lastOnlineMillis = -1;
    public final FetchResult presenter;

    public UserListLoader(UserRepository repository, StringBuilderPool pool,
                          CompositeDisposable subscriptions, FetchResult presenter) {
        this.repository = repository;
        this.pool = pool;
        this.subscriptions = subscriptions;
        this.presenter = presenter;
    }

    // drops the loaded users and empties the adapter's items
    public final void clearUsers() {
        // The size is read before clearing, so the adapter is touched only when users had been
        // loaded.
        int count = users.size();
        users.clear();
        userIds.clear();
        lastSnapshot = null;
        if (count > 0) {
            UsersFragment fragment = (UsersFragment) presenter.fragment;
            if (fragment.isReady()) {
                UsersAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    ArrayList items = (ArrayList) adapter.items;
                    int removed = items.size();
                    items.clear();
                    // Removal uses the adapter's own item count, which need not equal
                    // users.size().
                    if (removed > 0) {
                        adapter.notifyItemRangeRemoved(0, removed);
                    }
                }
            }
        }
    }

    // shared error UI cleanup: reset flag, then report to the view if attached
    public final void showError(AtomicBoolean flag, String msg, boolean resetLoading, boolean scrollReset) {
        flag.set(false);
        if (!presenter.isAttached()) return;
        UsersFragment v = (UsersFragment) presenter.fragment;
        v.showMessage(msg);
        if (resetLoading) presenter.setLoading(false);
        if (scrollReset && v.isReady()) v.runIfAdded(new HomeTask(v, 1));
    }

    // keeps the newest user_online time of the first document
    public final void updateLastOnline(QuerySnapshot qs) {
        if (qs == null || qs.isEmpty()) return;
        // The query orders by user_online descending, so the first document holds the newest time.
        // Example: with 1000 stored, a first document at 900 leaves 1000, and one at 1200 replaces
        // it.
        Date d = qs.getDocuments().get(0).getDate("user_online");
        if (d == null) return;
        long t = d.getTime();
        if (t > lastOnlineMillis) {
            lastOnlineMillis = t;
        }
    }

    // convert QuerySnapshot to POJO list; reads the repository cache first to avoid re-parsing
    @SuppressWarnings("unchecked")
    public final List<UsersClass> toUserList(QuerySnapshot snapshot) {
        if (snapshot == null || snapshot.isEmpty()) return Collections.emptyList();
        List<DocumentSnapshot> docs = snapshot.getDocuments();
        int size = docs.size();
        // borrow a scratch list from the pool, or create one
        ObjectPool listPool = (ObjectPool) pool.listPool;
        // A successful poll decrements idleCount, which keeps the count matching the queue length.
        Object pooled = ((ConcurrentLinkedQueue) listPool.idle).poll();
        if (pooled != null) {
            ((AtomicInteger) listPool.idleCount).decrementAndGet();
        }
        ArrayList<UsersClass> tempList =
                (ArrayList<UsersClass>) (pooled == null ? ((Supplier) listPool.factory).get() : pooled);
        // Cleared so that no entries from an earlier borrower remain.
        tempList.clear();
        try {
            for (int i = 0; i < size; i++) {
                DocumentSnapshot doc = docs.get(i);
                if (!doc.exists()) continue;
                String id = doc.getId();
                // Example: 20 documents, 2 already loaded and 1 being the current user gives 17
                // users returned.
                if (userIds.contains(id)) continue;
                if (id.equals(((UsersFragment) presenter.fragment).currentUid)) continue; // not oneself
                if (((UsersFragment) presenter.fragment).hiddenIds.contains(id)) continue; // hidden by me
                // A user cached by UserCacheSource is reused instead of being parsed again from
                // the document.
                UsersClass user = (UsersClass) repository.cache.get(id);
                if (user == null) {
                    user = doc.toObject(UsersClass.class);
                }
                if (user != null) {
                    tempList.add(user);
                    userIds.add(id);
                }
            }
            // A copy is returned because tempList goes back to the pool in finally, where the next
            // borrower clears and refills it.
            return tempList.isEmpty() ? Collections.emptyList() : new ArrayList<>(tempList);
        } finally {
            // give the scratch list back unless the pool is full
            tempList.clear();
            AtomicInteger idleCount = (AtomicInteger) listPool.idleCount;
            // The compare-and-set reserves a slot before offering, so concurrent returns cannot
            // push idleCount past maxSize. When the pool is full, the list is simply dropped.
            while (true) {
                int current = idleCount.get();
                if (current >= listPool.maxSize) {
                    break;
                }
                if (idleCount.compareAndSet(current, current + 1)) {
                    ((ConcurrentLinkedQueue) listPool.idle).offer(tempList);
                    break;
                }
            }
        }
    }
}
