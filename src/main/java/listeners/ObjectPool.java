package listeners;

import supply.ItemFactory;

/** A small stack of reusable objects: items[0..size), made by factory when empty. */
public final class ObjectPool {

    public int size;
    public final Object[] items;
    public final ItemFactory factory;

    public ObjectPool(int capacity, ItemFactory factory) {
        this.items = new Object[capacity];
        this.factory = factory;
    }

    /** Puts an object back; dropped when the pool is full. */
    public void release(Object item) {
        if (size < items.length) {
            items[size++] = item;
        }
    }
}
