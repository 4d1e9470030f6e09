/*
 * Delivers a stored value to a Consumer when run, so that a result captured on one thread can be
 * handed to another thread by posting this Runnable.
 */
package app.matching;

import androidx.core.util.Consumer;

public final class ConsumerRunnable implements Runnable {

    public final int kind;
    public final Consumer consumer;
    public final Object value;

    public ConsumerRunnable(Consumer consumer, Object obj, int i) {
        kind = i;
        this.consumer = consumer;
        value = obj;
    }

    @Override
    public final void run() {
        Object value = this.value;
        Consumer consumer = this.consumer;
        // Every branch calls consumer.accept(value) exactly once, whatever value kind holds.
        switch (kind) {
            case 0 -> {
                consumer.accept(value);
            }
            case 1 -> {
                consumer.accept(value);
            }
            default -> {
                consumer.accept(value);
            }
        }
    }
}
