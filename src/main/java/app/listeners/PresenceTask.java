package app.listeners;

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
