/*
 * Supplies the chat fetch that retryWith runs again after a retryable error. Every kind value
 * takes the same path: it reads the repository's modeFor value keyed by userId and passes it, with
 * the collection and userId, to fetchChats.
 */
package app.delete;

import app.data.FirestoreRepository;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;

// Fetches the next chunk of a chat collection when a deletion step is retried.
public final class ChatFetchTask implements TaskSupplier {
    /**
     * The deletion steps here set it to 0, 1 or 2, and no value changes what get() returns.
     */
    public final int kind;
    public final FirestoreRepository repository;
    public final CollectionReference collection;
    public final String userId;

    public ChatFetchTask(int kind, FirestoreRepository repository, CollectionReference collection, String userId) {
        this.kind = kind;
        this.repository = repository;
        this.collection = collection;
        this.userId = userId;
    }

    @Override
    public Task get() {
        switch (this.kind) {
            default: {
                FirestoreRepository repository = this.repository;
                CollectionReference collection = this.collection;
                String userId = this.userId;
                // modeFor is read on each call, so a retry uses the repository's value at that
                // moment rather than one fixed at construction.
                int batch = repository.modeFor(userId);
                return repository.fetchChats(collection, batch, userId);
            }
            case 1: {
                FirestoreRepository repository = this.repository;
                CollectionReference collection = this.collection;
                String userId = this.userId;
                int batch = repository.modeFor(userId);
                return repository.fetchChats(collection, batch, userId);
            }
            case 0: {
                FirestoreRepository repository = this.repository;
                CollectionReference collection = this.collection;
                String userId = this.userId;
                int batch = repository.modeFor(userId);
                return repository.fetchChats(collection, batch, userId);
            }
        }
    }
}
