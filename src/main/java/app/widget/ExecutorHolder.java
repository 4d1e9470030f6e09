package app.widget;

import android.content.Context;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The signed-in user's premium (subscription) state, and the shared background executor.
 * Unpaid until the user's own document says the subscription was bought: the purchase check stays in force.
 */
public final class ExecutorHolder {
    public static final ExecutorService executor = Executors.newFixedThreadPool(2);

    public final AtomicLong lastStartTime = new AtomicLong(-1L);
    public final AtomicBoolean started = new AtomicBoolean(false);
    public volatile String uid;
    public volatile boolean premium;
    public volatile boolean vip;
    public volatile boolean adShowing;
    public volatile boolean largeBanner;
    public ListenerRegistration registration;
    /** The callbacks handed in for the user followed now: each runs when the state comes or changes. */
    public final java.util.Set<Runnable> callbacks = new java.util.concurrent.CopyOnWriteArraySet<>();

    /**
     * Follows the premium state of user {@code uid}: {@code users/{uid}.user_premium == "yes"}, which the subscription
     * screen records after Play Billing confirmed the purchase. {@code callback} (may be null) runs on the main thread
     * each time the state is known, also when another caller started following the same user.
     */
    public void init(Context context, FirebaseFirestore db, String uid, Runnable callback) {
        if (context != null)
            largeBanner = context.getResources().getConfiguration().screenWidthDp >= 468;
        if (uid == null || !uid.equals(this.uid)) {
            if (registration != null)
                registration.remove();
            registration = null;
            premium = false;
            vip = false;
            started.set(false);
            callbacks.clear();
            this.uid = uid;
        }
        if (callback != null)
            callbacks.add(callback);
        if (uid == null || db == null || !started.compareAndSet(false, true))
            return;
        lastStartTime.set(System.currentTimeMillis());
        if (registration != null)
            registration.remove();
        registration = db.collection("users").document(uid).addSnapshotListener((snapshot, error) -> {
            if (!uid.equals(this.uid))
                return;
            premium = snapshot != null && snapshot.exists() && "yes".equals(snapshot.getString("user_premium"));
            vip = premium;
            for (Runnable each : callbacks)
                each.run();
        });
    }

    public boolean isSubscribed() {
        return premium;
    }

    public boolean isPremium() {
        return premium;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isActive() {
        return premium;
    }

    public boolean isAdShowing() {
        return adShowing;
    }

    public boolean isLargeBanner() {
        return largeBanner;
    }
}
