/*
 * Keeps the signed-in user's online status in Firestore, based on a count of visible screens and a
 * set of flag bits. Screens call onVisibilityChanged. The first screen becoming visible sets the
 * visible bit and writes the status, either at once or, within 100 ms of the last change, through
 * a scheduled task. The last screen leaving schedules a PresenceTask 100 ms later on a
 * single-threaded executor. Each show first calls follow, which resets the counter and flags when
 * the user changes. setOnlineEnabled flips the user's status switch and writes it at once.
 */
package app.listeners;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.callbacks.ActivityCallback;
import app.callbacks.BatchCallback;

public final class PresenceManager {
    /**
     * Single shared instance. Its constructor already follows whichever user is signed in when the
     * class loads.
     */
    public static final PresenceManager instance = new PresenceManager();
    // Bit 1: status enabled, bit 2: app visible
    public final AtomicInteger flags = new AtomicInteger();
    // Number of visible screens
    public final AtomicInteger refCount = new AtomicInteger();
    /**
     * Time of the last status change in epoch milliseconds, used for the 100 ms spacing.
     */
    public volatile long lastChangeMillis;
    /**
     * Shared mode 0 task, scheduled when a show comes too soon after the last change.
     */
    public static final PresenceTask offlineTask = new PresenceTask(instance, 0);
    /**
     * A single thread, so scheduled presence tasks run one at a time.
     */
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public volatile DocumentReference userDoc;

    public PresenceManager() {
        follow();
    }

    /** Takes the document of the user signed in now, when another user than the last one is signed in. */
    public final void follow() {
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        DocumentReference documentReference = null;
        if (currentUser != null) {
            documentReference = FirebaseFirestore.getInstance().collection("users").document(currentUser.getUid());
        }
        // Nothing to do when the user is unchanged: both null, or the same document id. For
        // example, a repeated show for the same uid keeps the screen count intact.
        if (documentReference == null ? userDoc == null : userDoc != null && userDoc.getId().equals(documentReference.getId())) {
            return;
        }
        this.userDoc = documentReference;
        // the screens of the new user are counted from none
        refCount.set(0);
        flags.set(0);
        if (documentReference != null) {
            // Starts with bit 1 set. The fetched document goes to ActivityCallback mode 7.
            flags.set(1);
            documentReference.get().addOnSuccessListener(new ActivityCallback(this, 7));
        }
    }

    public final void setFlag(int flag, boolean on) {
        AtomicInteger atomicInteger;
        int current;
        int updated;
        // Compare-and-set loop, so concurrent callers never lose each other's bit changes. For
        // example, flags 3 with setFlag(2, false) gives 1.
        do {
            atomicInteger = flags;
            current = atomicInteger.get();
            updated = on ? current | flag : (~flag) & current;
        } while (!atomicInteger.compareAndSet(current, updated));
    }

    public final void onVisibilityChanged(boolean visible) {
        if (visible) {
            follow();
        }
        if (userDoc == null) {
            return;
        }
        if (visible) {
            // Only the change from 0 to 1 visible screens acts; later screens just add to the
            // count.
            if (refCount.incrementAndGet() != 1) {
                return;
            }
            setFlag(2, true);
            // Debounce status writes that follow each other within 100 ms
            if (System.currentTimeMillis() - lastChangeMillis >= 100) {
                publishStatus();
                return;
            } else {
                executor.schedule(offlineTask, 100L, TimeUnit.MILLISECONDS);
                return;
            }
        }
        // Only the last screen leaving, taking the count from 1 to 0, schedules the mode 1 task
        // after 100 ms.
        if (refCount.decrementAndGet() != 0) {
            return;
        }
        executor.schedule(new PresenceTask(this, 1), 100L, TimeUnit.MILLISECONDS);
    }

    public final void setOnlineEnabled(boolean enabled) {
        DocumentReference documentReference = userDoc;
        if (documentReference == null) {
            return;
        }
        int current = flags.get();
        // No write happens when the switch already has the requested state. Otherwise the status
        // is online only when enabling while bit 2 was set. For example, flags 2 with enabled true
        // give online; flags 3 with enabled false give offline.
        if ((current & 1) != 0 == enabled) {
            return;
        }
        setFlag(1, enabled);
        String status = "offline";
        if (enabled && (current & 2) != 0) {
            status = "online";
        }
        documentReference.update("status_enabled", Boolean.valueOf(enabled), "user_status", status);
    }

    public final void publishStatus() {
        DocumentReference documentReference = userDoc;
        if (documentReference == null) {
            return;
        }
        // Online needs at least one visible screen, and the low three bits must equal 3: enabled
        // and visible, with bit 4 clear. For example, flags 3 give online, while 7 or 1 give
        // offline.
        String status = (refCount.get() > 0 && (flags.get() & 7) == 3) ? "online" : "offline";
        WriteBatch batch = FirebaseFirestore.getInstance().batch();
        batch.update(documentReference, "user_status", status);
        // user_online gets the server time on every offline write, but on an online write only
        // while bit 8 is clear.
        if (status.equals("online") && (flags.get() & 8) == 0) {
            batch.update(documentReference, "user_online", FieldValue.serverTimestamp());
        } else if (!status.equals("online")) {
            batch.update(documentReference, "user_online", FieldValue.serverTimestamp());
        }
        // After the commit succeeds, BatchCallback mode 8 receives this manager and the status
        // just written.
        batch.commit().addOnSuccessListener(new BatchCallback(8, this, status));
    }
}
