/*
 * Fixed-size ring buffer that hands objects from one producer thread to one consumer thread
 * without locks. Each side advances its own plain index and publishes it through an AtomicLong
 * with lazySet. Each side also keeps a cached copy of the other side's published index, so it
 * reads that atomic only when the buffer looks full or empty. offer drops the item when the buffer
 * is full, and poll returns null when it is empty. Only one thread may call offer and only one may
 * call poll.
 */
package app.listeners;

import java.util.concurrent.atomic.AtomicLong;

public final class SpscRingBuffer {

    public final Object[] buffer;
    /**
     * Capacity minus one; index & mask gives the slot, so index 130 & 127 lands in slot 2.
     */
    public final int mask;

    public final AtomicLong producerSequence;
    public final AtomicLong consumerSequence;

    /**
     * producerIndex and cachedConsumerIndex are touched only by offer, and consumerIndex and
     * cachedProducerIndex only by poll.
     */
    public long producerIndex;
    public long cachedConsumerIndex;
    public long consumerIndex;
    public long cachedProducerIndex;

    public SpscRingBuffer() {
        this.producerSequence = new AtomicLong(0);
        this.consumerSequence = new AtomicLong(0);
        this.producerIndex = 0;
        this.cachedConsumerIndex = 0;
        this.consumerIndex = 0;
        this.cachedProducerIndex = 0;
        // Doubles from 1 until it reaches 128, which gives a power of two so the mask works; the
        // capacity is 128.
        int s = 1;
        while (s < 128) {
            s <<= 1;
        }
        this.buffer = new Object[s];
        this.mask = s - 1;
    }

    public void offer(Object item) {
        long current = producerIndex;
        // Refresh the cached consumer index only when the buffer looks full; drop the item if it is
        if (current - cachedConsumerIndex >= buffer.length) {
            cachedConsumerIndex = consumerSequence.get();
            if (current - cachedConsumerIndex >= buffer.length) {
                return;
            }
        }

        buffer[(int) (current & mask)] = item;

        // Ordered store after the slot write, so a consumer that sees the new sequence also sees
        // the item.
        producerSequence.lazySet(current + 1);
        producerIndex = current + 1;
    }

    public Object poll() {
        long current = consumerIndex;
        if (current >= cachedProducerIndex) {
            cachedProducerIndex = producerSequence.get();
            if (current >= cachedProducerIndex) {
                return null;
            }
        }

        int offset = (int) (current & mask);
        Object item = buffer[offset];
        // Clears the slot so the buffer holds no reference to an item that has already been
        // consumed.
        buffer[offset] = null;

        consumerSequence.lazySet(current + 1);
        consumerIndex = current + 1;
        return item;
    }
}
