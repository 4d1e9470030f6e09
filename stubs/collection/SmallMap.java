// Stand-in for androidx.collection.ArrayMap: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package collection;

import java.util.HashMap;

public final class SmallMap extends HashMap<Object, Object> {
    public SmallMap(int capacity, int unused) {
        super(Math.max(capacity, 1));
    }
}
