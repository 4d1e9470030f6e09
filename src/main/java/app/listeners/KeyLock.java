package app.listeners;

import java.util.concurrent.locks.ReentrantLock;

public final class KeyLock implements AutoCloseable {
    public final ReentrantLock[] stripes;
    public final ReentrantLock held;

    public KeyLock(int count) {
        this.stripes = new ReentrantLock[count];
        for (int i = 0; i < count; i++) stripes[i] = new ReentrantLock();
        this.held = null;
    }

    private KeyLock(ReentrantLock held) {
        this.stripes = null;
        this.held = held;
    }

    public KeyLock acquire(int key) {
        ReentrantLock lock = stripes[(key & 0x7fffffff) % stripes.length];
        lock.lock();
        return new KeyLock(lock);
    }

    @Override
    public void close() {
        if (held != null) held.unlock();
    }
}
