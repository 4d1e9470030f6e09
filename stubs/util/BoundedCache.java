// Stand-in for Glide LruCache: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package util;

import java.util.LinkedHashMap;

public final class BoundedCache {
    public final long maxSize;
    public final LinkedHashMap<Object, Object> map = new LinkedHashMap<>(16, 0.75f, true);

    public BoundedCache(long maxSize) {
        this.maxSize = maxSize;
    }

    public Object get(Object key) {
        return map.get(key);
    }

    public Object put(Object key, Object value) {
        Object old = map.put(key, value);
        if (map.size() > maxSize)
            map.remove(map.keySet().iterator().next());
        return old;
    }
}
