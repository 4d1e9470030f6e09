package app.listeners;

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
