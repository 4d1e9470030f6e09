// Stand-in for androidx.collection.SimpleArrayMap as VersionedParcel builds it (size and capacity arguments).
package collection;

import java.util.HashMap;

public final class ArrayCache extends HashMap {
    public ArrayCache(int size, int capacity) {
        super();
    }
}
