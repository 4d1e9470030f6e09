package callbacks;

import app.matching.LazyDataStore;

/** Runs a delayed step: 6 saves the pending ids of a LazyDataStore. */
public final class DelayedRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public DelayedRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((LazyDataStore) target).clearPending();
                break;
        }
    }
}
