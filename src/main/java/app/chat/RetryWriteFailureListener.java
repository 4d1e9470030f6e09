/*
 * Failure listener for one Firestore write attempt. While retryCount is below 3 it posts a
 * BackgroundTask on the writer's repository after a backoff delay. That task carries the same
 * reference, data and callbacks plus the current retryCount. At 3 or above it posts onFailure
 * instead, if one is set.
 */
package app.chat;

import app.common.FirestoreRepository;
import app.listeners.CacheWarmTask;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.firestore.DocumentReference;

import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Retries a failed write with exponential backoff while the retry count is below 3,
 * then posts the failure callback.
 */
public final class RetryWriteFailureListener implements OnFailureListener {

    public final ChatMessageWriter writer;
    public final int retryCount;
    public final DocumentReference ref;
    public final Map data;
    public final Runnable onSuccess;
    public final Runnable onFailure;

    /**
     * onFailure arrives as a CacheWarmTask but is stored as a Runnable; the cast back when
     * retrying relies on this.
     */
    public RetryWriteFailureListener(ChatMessageWriter writer, int retryCount, DocumentReference ref,
                                     Map data, Runnable onSuccess, CacheWarmTask onFailure) {
        this.writer = writer;
        this.retryCount = retryCount;
        this.ref = ref;
        this.data = data;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void onFailure(Exception e) {
        FirestoreRepository repo = writer.repository;
        if (retryCount < 3) {
            // The delay is 500 ms times 2^retryCount plus 0 to 199 ms of jitter, capped at 5000.
            // Retry 0 gives 500 to 699 ms, 1 gives 1000 to 1199, and 2 gives 2000 to 2199, so
            // these counts never reach the cap.
            long delay = Math.min((1L << retryCount) * 500L + ThreadLocalRandom.current().nextLong(200L), 5000L);
            CacheWarmTask failureTask = (CacheWarmTask) onFailure;
            repo.postDelayed(new BackgroundTask(writer, ref, data, onSuccess, failureTask, retryCount, 1), delay);
        } else {
            // A null onFailure means the final failure runs nothing.
            if (onFailure != null) repo.post(onFailure);
        }
    }
}
