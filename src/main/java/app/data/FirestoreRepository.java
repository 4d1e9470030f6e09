package app.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import app.delete.CancellationCheck;
import app.delete.ChatDeleteContinuation;
import app.delete.PostsDeleteStep;
import app.delete.RetryTask;
import app.delete.TaskSupplier;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Deletes a user's data page by page (sub-collections of users/{uid}, the user's posts), retrying what may pass later.
public final class FirestoreRepository {
    public static final int MAX_RETRIES = 3;

    public final FirebaseFirestore firestore;
    public final String uid;
    public final Handler handler;
    public final CancellationCheck stopRequested;
    public final CancellationCheck abortRequested;
    // Retries spent per key since its last progress
    public final Map<String, Integer> retries = new ConcurrentHashMap<>();

    public FirestoreRepository(FirebaseFirestore firestore, String uid, Handler handler,
            CancellationCheck stopRequested, CancellationCheck abortRequested) {
        this.firestore = firestore;
        this.uid = uid;
        this.handler = handler;
        this.stopRequested = stopRequested;
        this.abortRequested = abortRequested;
    }

    public Task runWithRetry(TaskSupplier supplier, int attempts) {
        return supplier.get().continueWithTask(new RetryTask(this, attempts, supplier));
    }

    // Retries the key's current page, unless the key has failed too often without progress
    public Task retryWith(String key, TaskSupplier supplier) {
        int spent = retries.merge(key, 1, Integer::sum);
        if (spent > MAX_RETRIES) {
            return Tasks.forException(new Exception("Too many retries for " + key));
        }
        return runWithRetry(supplier, MAX_RETRIES);
    }

    public Task deleteSubcollection(String key) {
        return fetchChats(firestore.collection("users").document(uid).collection(key), modeFor(key), key);
    }

    // Reads one page of the collection and deletes it; the continuation goes on until a page is empty
    public Task fetchChats(CollectionReference col, int limit, String key) {
        return col.limit(limit).get().continueWithTask(new ChatDeleteContinuation(this, key, col, col.getPath(), limit));
    }

    public Task fetchPosts(int limit, String userId) {
        return firestore.collection("posts").whereEqualTo("post_user", userId).limit(limit).get()
                .continueWithTask(new PostsDeleteStep(this, userId, limit, 0));
    }

    // Page size per key: chats carry a nested message collection each, so they go in smaller pages
    public int modeFor(String key) {
        return "chats".equals(key) ? 20 : 100;
    }

    public void markState(String key, boolean progressed) {
        if (progressed) retries.remove(key);
    }

    public static boolean isRetryable(Exception e) {
        if (!(e instanceof FirebaseFirestoreException)) return false;
        switch (((FirebaseFirestoreException) e).getCode()) {
            case UNAVAILABLE:
            case DEADLINE_EXCEEDED:
            case ABORTED:
            case RESOURCE_EXHAUSTED:
            case INTERNAL:
                return true;
            default:
                return false;
        }
    }

    public static boolean isOffline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info == null || !info.isConnected();
    }
}
