package app.listeners;

/**
 * Merged background Runnable (one class, an int kind): 20 warms a delete-screen cache, 22/23 serve the chat
 * repository, 24 writes a profile to the disk cache, 26 loads a profile. The owners of those areas add their branch.
 */
public final class CacheWarmTask implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public CacheWarmTask(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                break;
        }
    }
}
