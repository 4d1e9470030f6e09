package pooling;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

/** A bounded pool of reusable objects: idle ones wait in a queue, new ones come from the factory. */
public final class ObjectPool {
    public final Object idle = new ConcurrentLinkedQueue();
    public final Object idleCount = new AtomicInteger();
    public final Object factory;
    public final int maxSize;

    public ObjectPool(Supplier factory, int maxSize) {
        this.factory = factory;
        this.maxSize = maxSize;
    }
}
