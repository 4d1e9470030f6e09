package softcache;

import java.util.concurrent.atomic.AtomicReference;

/** A thread-safe holder of one value (the account screen's last written fields, or pending details). */
public final class SoftCache {
    public final AtomicReference<Object> ref = new AtomicReference<>();

    public Object get() {
        return ref.get();
    }

    public void set(Object value) {
        ref.set(value);
    }
}
