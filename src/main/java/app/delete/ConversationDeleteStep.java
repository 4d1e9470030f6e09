/*
 * Follows a batch commit in a chat deletion and supplies a chat fetch for retries. After a
 * successful commit it records progress with markState under userId and calls fetchChats for the
 * next chunk. A retryable failure goes to retryWith with a ChatFetchTask, and other failures are
 * passed on unchanged. Only mode 0 checks the repository's stop and abort flags first.
 */
package app.delete;

import app.data.FirestoreRepository;

import app.ui.misc.Helpers;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;

// Continues a chat deletion after a batch commit and supplies the fetch of the next chunk.
public final class ConversationDeleteStep implements Continuation, TaskSupplier {
    public final int mode;
    public final FirestoreRepository repository;
    public final String userId;
    public final CollectionReference collection;
    /**
     * Passed as the second argument of every fetchChats call made here.
     */
    public final int attempt;

    public ConversationDeleteStep(FirestoreRepository repository, String userId, CollectionReference col,
            int attempt, int mode) {
        this.repository = repository;
        this.userId = userId;
        this.collection = col;
        this.attempt = attempt;
        this.mode = mode;
    }

    public ConversationDeleteStep(int attempt, FirestoreRepository repository,
            CollectionReference col, String userId) {
        this.mode = 2;
        this.repository = repository;
        this.collection = col;
        this.attempt = attempt;
        this.userId = userId;
    }

    @Override
    public Task get() {
        // Ignores mode and runs the same fetch as the success path below.
        return repository.fetchChats(collection, attempt, userId);
    }

    @Override
    public Object then(Task task) {
        switch (mode) {
            case 0:
                if (((CancellationCheck) repository.stopRequested).get()
                        || ((CancellationCheck) repository.abortRequested).get())
                    return Helpers.failedTask("Operation cancelled");
                if (!task.isSuccessful()) {
                    if (FirestoreRepository.isRetryable(task.getException()))
                        return repository.retryWith(userId, new ChatFetchTask(1, repository, collection, userId));
                    return task;
                }
                // Marks progress after each committed chunk, before it is known whether more
                // chunks remain.
                repository.markState(userId, true);
                return repository.fetchChats(collection, attempt, userId);
            default:
                if (task.isSuccessful()) {
                    repository.markState(userId, true);
                    return repository.fetchChats(collection, attempt, userId);
                }
                Exception e = task.getException();
                if (FirestoreRepository.isRetryable(e))
                    return repository.retryWith(userId, new ChatFetchTask(2, repository, collection, userId));
                return task;
        }
    }
}
