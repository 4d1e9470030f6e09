package app.tasks;

import app.chat.MessageDiskCache;

/** Kind 9: the disk cache's upkeep every 60 s; when idle for a minute its index is saved and the map released. */
public final class DeferredTask implements Runnable {
    public final MessageDiskCache cache;
    public final int kind;

    public DeferredTask(MessageDiskCache cache, int kind) {
        this.cache = cache;
        this.kind = kind;
    }

    @Override
    public void run() {
        MessageDiskCache c = cache;
        if (c.closed.get()) return;
        if (System.currentTimeMillis() - c.lastAccess.get() >= 60000L) {
            c.saveIndex();
            synchronized (c) {
                if (c.mappedBuffer != null) {
                    c.mappedBuffer.force();
                    c.mappedBuffer = null;
                }
            }
        }
        c.cleanupHandler.postDelayed(this, 60000L);
    }
}
