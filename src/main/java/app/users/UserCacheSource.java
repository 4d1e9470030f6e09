package app.users;

import app.callbacks.PickerChangeListener;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Supplier;

import com.chat.thaidating.Users.UsersClass;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

// Fills the user cache from query results and supplies the fallback query sources
public final class UserCacheSource implements Consumer, Function, Supplier {

    public final UserRepository repository;

    public UserCacheSource(UserRepository repository) {
        this.repository = repository;
    }

    /**
     * Write each fetched document into the repository cache so later
     * list builds can skip deserialization.
     */
    @Override
    public void accept(Object rawResult) {
        QuerySnapshot snapshot = (QuerySnapshot) rawResult;
        // A null or empty result caches nothing.
        if (snapshot == null || snapshot.isEmpty()) return;

        try {
            for (DocumentSnapshot doc : snapshot.getDocuments()) {
                if (!doc.exists()) continue;
                UsersClass user = doc.toObject(UsersClass.class);
                // Missing documents and documents that map to null are not cached, so toUserList
                // parses those again.
                if (user != null) repository.cache.put(doc.getId(), user);
            }
        } catch (RuntimeException e) {
            // cache failures are only reported
            androidx.core.util.Consumer errorHandler = repository.errorHandler;
            // A failure stops the loop, but the users cached before it stay cached. The failure is
            // dropped when no handler is set.
            if (errorHandler != null) {
                errorHandler.accept("Cache error: " + e.getMessage());
            }
        }
    }

    /** Error fallback: a new source built around fresh instances of this class. */
    @Override
    public Object apply(Object error) {
        // The error is ignored. Deferring means the base query is only built when the source is
        // subscribed.
        UserCacheSource supplier = new UserCacheSource(repository);
        Single source = Single.defer(supplier);
        UserCacheSource fallback = new UserCacheSource(repository);
        // Results from the fallback query are cached the same way.
        return source.doOnSuccess(fallback);
    }

    /** Runs the unfiltered base query. */
    @Override
    public Object get() {
        // All filters are off and there is no start cursor, so this always reads the first page.
        Task<QuerySnapshot> task = repository.buildQuery(
                new UserQueryParams(false, false, false, null, null, null, null, null)).get();
        PickerChangeListener callable = new PickerChangeListener(8, task, "Base fallback null");
        return Single.create(callable);
    }
}
