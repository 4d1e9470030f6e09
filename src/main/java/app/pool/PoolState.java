package app.pool;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/** A pool's idle queue and its count. */
public final class PoolState {
    public final Object queue = new ConcurrentLinkedQueue();
    public final Object counter = new AtomicInteger();
}
