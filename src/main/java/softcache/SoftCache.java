package softcache;

import java.util.concurrent.atomic.AtomicReference;

public final class SoftCache {
    public final AtomicReference<Object> ref = new AtomicReference<>();

    public Object get() {
        return ref.get();
    }

    public void set(Object value) {
        ref.set(value);
    }
}
