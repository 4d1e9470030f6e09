/*
 * Deletes one chat collection in fetched chunks. Mode 1 handles a fetch: it retries retryable
 * errors, ends on an empty chunk, and otherwise batch-deletes the chunk. When the collection is
 * the repository user's own chat list, mode 1 first runs fetchChats on each chat's nested chats
 * collection and then passes the chunk to mode 0, which deletes it in one batch. Both modes hand
 * the commit to ConversationDeleteStep, which fetches the next chunk, and every branch checks the
 * repository's stop and abort flags first.
 */
package app.delete;

import app.data.FirestoreRepository;

import app.ui.misc.Helpers;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.WriteBatch;

import java.util.ArrayList;
import java.util.List;

// Deletes a chat collection in batches; for the user's own chat list the nested chats are cleared first.
public final class ChatDeleteContinuation implements Continuation {
    public final int mode;
    public final String userId;
    public final int attempt;
    public final CollectionReference collection;
    public final FirestoreRepository repository;
    /**
     * Holds a List of DocumentSnapshot in mode 0, or the collection path to compare in mode 1.
     */
    public final Object pending;

    public ChatDeleteContinuation(FirestoreRepository repository, List<DocumentSnapshot> toDelete,
            String userId, CollectionReference col, int attempt) {
        this.mode = 0;
        this.repository = repository;
        this.pending = toDelete;
        this.userId = userId;
        this.collection = col;
        this.attempt = attempt;
    }

    public ChatDeleteContinuation(FirestoreRepository repository, String userId,
            CollectionReference col, String expectedPath, int attempt) {
        this.mode = 1;
        this.repository = repository;
        this.userId = userId;
        this.collection = col;
        this.pending = expectedPath;
        this.attempt = attempt;
    }

    @Override
    public Object then(Task task) {
        switch (mode) {
            case 0:
                if (((CancellationCheck) repository.stopRequested).get()
                        || ((CancellationCheck) repository.abortRequested).get())
                    return Helpers.failedTask("Operation cancelled");
                // A failed nested-chat run is passed on unchanged, so the parent chat documents
                // are kept.
                if (!task.isSuccessful())
                    return task;
                WriteBatch batch = ((FirebaseFirestore) repository.firestore).batch();
                for (DocumentSnapshot doc : (List<DocumentSnapshot>) pending) {
                    batch.delete(doc.getReference());
                }
                // ConversationDeleteStep mode 1 fetches the next chunk after a successful commit.
                return batch.commit().continueWithTask(new ConversationDeleteStep(repository, userId, collection, attempt, 1));
            default:
                if (((CancellationCheck) repository.stopRequested).get()
                        || ((CancellationCheck) repository.abortRequested).get())
                    return Helpers.failedTask("Operation cancelled");
                if (!task.isSuccessful()) {
                    Exception e = task.getException();
                    // A retryable error fetches the chunk again through retryWith. Any other
                    // failure ends the run, with a generic error if the task carries no exception.
                    if (FirestoreRepository.isRetryable(e))
                        return repository.retryWith(userId, new ChatFetchTask(0, repository, collection, userId));
                    return e != null ? Tasks.forException(e) : Helpers.failedTask("Unknown error");
                }
                QuerySnapshot snapshot = (QuerySnapshot) task.getResult();
                // An empty chunk means the collection is cleared: markState records that under
                // userId and the run ends with success.
                if (snapshot.isEmpty()) {
                    repository.markState(userId, true);
                    return Tasks.forResult(null);
                }
                String expectedPath = Helpers.appendTwoStrings(new StringBuilder("users/"), (String) repository.uid, "/chats");
                // For example, with repository uid u1 and a path of users/u1/chats the nested
                // route is taken, and any other path is deleted directly.
                if (((String) pending).equals(expectedPath)) {
                    List<DocumentSnapshot> toDelete = snapshot.getDocuments();
                    List<Task<?>> verifyTasks = new ArrayList<>();
                    for (DocumentSnapshot doc : toDelete) {
                        // Stops queuing nested work once cancelled. Tasks already queued are still
                        // awaited, and mode 0 then fails on the same check.
                        if (((CancellationCheck) repository.stopRequested).get()
                                || ((CancellationCheck) repository.abortRequested).get()) break;
                        Task verify = repository.fetchChats(doc.getReference().collection("chats"), 50, "chats");
                        verifyTasks.add(verify);
                    }
                    // Tasks.whenAll fails if any nested run fails, and succeeds at once for an
                    // empty list.
                    Task<Void> whenAll = Tasks.whenAll(verifyTasks);
                    return whenAll.continueWithTask(new ChatDeleteContinuation(repository, toDelete, userId, collection, attempt));
                }
                List<DocumentSnapshot> toDelete0 = snapshot.getDocuments();
                // A Firestore write batch holds at most 500 operations, so each fetched chunk must
                // stay within that size.
                WriteBatch batch0 = ((FirebaseFirestore) repository.firestore).batch();
                for (DocumentSnapshot doc0 : toDelete0) {
                    batch0.delete(doc0.getReference());
                }
                return batch0.commit().continueWithTask(new ConversationDeleteStep(repository, userId, collection, attempt, 0));
        }
    }
}
