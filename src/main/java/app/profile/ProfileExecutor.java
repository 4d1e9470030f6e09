/*
 * Adapts the repository's shared handler to the Executor interface: each execute reads
 * repository.handler afresh, casts it to FirestoreRepository and submits the command with 8 for
 * variants 0 and 1, or 2 for any other variant. fetchProfile uses variants 2 and 3, so both of its
 * listeners go through 2.
 */
package app.profile;

import app.common.FirestoreRepository;

import java.util.concurrent.Executor;

public final class ProfileExecutor implements Executor {

    public final int variant;
    public final ProfileRepository repository;

    public ProfileExecutor(ProfileRepository repository, int variant) {
        this.variant = variant;
        this.repository = repository;
    }

    @Override
    public final void execute(Runnable command) {
        FirestoreRepository handler;
        // Precondition: repository.handler must hold a FirestoreRepository, or the cast throws
        // ClassCastException (NullPointerException when it is null).
        switch (variant) {
            case 0:
                handler = (FirestoreRepository) repository.handler;
                handler.submit(command, 8);
                return;
            case 1:
                handler = (FirestoreRepository) repository.handler;
                handler.submit(command, 8);
                return;
            case 2:
                handler = (FirestoreRepository) repository.handler;
                handler.submit(command, 2);
                return;
            default:
                handler = (FirestoreRepository) repository.handler;
                handler.submit(command, 2);
                return;
        }
    }
}
