/*
 * Decides whether the signed-in user holds the admin role. It answers from two caches, static
 * fields and a private SharedPreferences file, both keyed by uid, or it reads the user's Firestore
 * document. The remote path hands the result to AdminCheckCallback kind 0 or
 * RunnableFailureListener kind 0. Those write the caches, clear the in-progress flag and post the
 * chosen runnable to the main thread.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AdminChecker {

    /**
     * Null until a lookup or a stored true value fills it; it is volatile because the Firestore
     * callbacks write it.
     */
    public static volatile Boolean cachedIsAdmin;
    public static volatile String cachedUid;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set while a remote lookup is running; it is cleared by the success or failure listener.
     */
    public static final AtomicBoolean refreshInProgress = new AtomicBoolean(false);

    /**
     * Works without a network call: it checks memory first, then storage, and a stored value
     * counts only if its uid matches the current user. A stored false returns false but is not
     * copied into memory.
     */
    public static boolean isCachedAdmin(Context context) {
        if (context == null) return false;
        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser user = auth.getCurrentUser();
        String uid = null;
        if (user != null) {
            uid = user.getUid();
        }
        if (uid == null) return false;

        if (Boolean.TRUE.equals(cachedIsAdmin) && uid.equals(cachedUid)) {
            return true;
        }

        SharedPreferences prefs = context.getSharedPreferences("admin_cache", Context.MODE_PRIVATE);
        String storedUid = prefs.getString("cached_uid", null);
        // If no uid is stored, or it belongs to another account, the answer is false.
        if (!uid.equals(storedUid)) return false;

        boolean value = prefs.getBoolean("is_admin", false);
        if (value) {
            cachedIsAdmin = Boolean.TRUE;
            cachedUid = uid;
        }

        return value;
    }

    /**
     * Early exits run `ifNotAdmin` at once on the caller's thread. The remote result is always
     * posted to the main thread.
     */
    public static void checkAdmin(Context context, Runnable ifAdmin, Runnable ifNotAdmin) {
        if (context == null) {
            ifNotAdmin.run();
            return;
        }

        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = auth.getCurrentUser();
        String uid = firebaseUser != null ? firebaseUser.getUid() : null;
        if (uid == null) {
            ifNotAdmin.run();
            return;
        }
        // Only one remote role check runs at a time; other callers are treated as non-admin
        if (!refreshInProgress.compareAndSet(false, true)) {
            ifNotAdmin.run();
            return;
        }

        // The listener keeps the application context rather than the one that was passed in.
        Context appCtx = context.getApplicationContext();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("users").document(uid).get()
                .addOnSuccessListener(new AdminCheckCallback(appCtx, uid, ifAdmin, ifNotAdmin, 0))
                .addOnFailureListener(new RunnableFailureListener(ifNotAdmin, 0));
    }

}
