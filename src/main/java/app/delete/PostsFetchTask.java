/*
 * Supplies the posts fetch that retryWith runs again. Both kind values call fetchPosts with the
 * repository's current modeFor value for posts and the stored userId, so kind does not change the
 * result.
 */
package app.delete;

import app.data.FirestoreRepository;

import com.google.android.gms.tasks.Task;

// Runs the posts deletion again when a deletion step is retried.
public final class PostsFetchTask implements TaskSupplier {
    public final int kind;
    public final FirestoreRepository repository;
    public final String userId;

    public PostsFetchTask(FirestoreRepository repository, String userId, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.userId = userId;
    }

    @Override
    public Task get() {
        switch (kind) {
            case 0:
                return repository.fetchPosts(repository.modeFor("posts"), userId);
            default:
                return repository.fetchPosts(repository.modeFor("posts"), userId);
        }
    }
}
