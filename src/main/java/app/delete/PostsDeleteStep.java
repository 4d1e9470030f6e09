/*
 * Deletes posts chunk by chunk. Mode 0 handles a fetched chunk: it batch-deletes the documents and
 * continues in mode 1, or, on an empty chunk, records the posts state with markState and ends.
 * Mode 1 follows the commit by recording progress and calling fetchPosts for the next chunk. In
 * either mode a retryable error goes to retryWith under the posts key with a PostsFetchTask, and
 * other failures are passed on.
 */
package app.delete;

import app.data.FirestoreRepository;

import app.ui.misc.Helpers;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.WriteBatch;

// PostsDeleteStep batches one chunk of post deletes and continues with the next fetch.
public final class PostsDeleteStep implements Continuation {
    public final int mode;
    public final FirestoreRepository repository;
    public final String userId;
    public final int attempt;

    public PostsDeleteStep(FirestoreRepository repository, String userId, int attempt, int mode) {
        this.mode = mode;
        this.repository = repository;
        this.userId = userId;
        this.attempt = attempt;
    }

    @Override
    public Object then(Task task) {
        switch (mode) {
            case 0:
                // Only mode 0 checks the repository's stop and abort flags, so a commit already in
                // flight is still followed by mode 1.
                if (((CancellationCheck) repository.stopRequested).get()
                        || ((CancellationCheck) repository.abortRequested).get())
                    return Helpers.failedTask("Operation cancelled");
                if (task.isSuccessful()) {
                    QuerySnapshot result = (QuerySnapshot) task.getResult();
                    if (!result.isEmpty()) {
                        // A Firestore write batch holds at most 500 deletes, so a fetched chunk
                        // must not exceed that.
                        WriteBatch batch = ((FirebaseFirestore) repository.firestore).batch();
                        for (DocumentSnapshot p : result.getDocuments()) {
                            batch.delete(p.getReference());
                        }
                        return batch.commit().continueWithTask(new PostsDeleteStep(repository, userId, attempt, 1));
                    } else {
                        // An empty chunk is the end condition: no documents are left to delete.
                        repository.markState("posts", true);
                        return Tasks.forResult(null);
                    }
                }
                if (FirestoreRepository.isRetryable(task.getException())) {
                    return repository.retryWith("posts", new PostsFetchTask(repository, userId, 1));
                }
                return task;
            default:
                // After a batch commit: retry on a retryable error, otherwise go on with the next chunk.
                if (!task.isSuccessful() && FirestoreRepository.isRetryable(task.getException())) {
                    return repository.retryWith("posts", new PostsFetchTask(repository, userId, 0));
                }
                if (!task.isSuccessful()) return task;
                repository.markState("posts", true);
                // attempt goes in as the first argument of fetchPosts, where PostsFetchTask passes
                // the modeFor value for posts instead.
                return repository.fetchPosts(attempt, userId);
        }
    }
}
