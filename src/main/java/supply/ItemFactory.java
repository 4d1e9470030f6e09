package supply;

/** Makes a new object for a pool when the pool is empty. */
public interface ItemFactory {
    Object get();
}
