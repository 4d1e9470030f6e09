package app.listeners;

/**
 * Scheduled presence step: 0 publishes the status once the 100 ms debounce has passed; 1 runs 100 ms after the
 * last visible screen went away and, if none came back, marks the app as not visible and publishes "offline".
 */
public final class PresenceTask implements Runnable {
    public final PresenceManager manager;
    public final int kind;

    public PresenceTask(PresenceManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            manager.publishStatus();
            return;
        }
        if (manager.refCount.get() == 0) {
            manager.setFlag(2, false);
            manager.publishStatus();
        }
    }
}
