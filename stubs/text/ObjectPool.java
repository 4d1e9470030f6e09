// Stand-in for androidx.core Pools.Pool: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package text;

public final class ObjectPool {
    public Object acquire() {
        return null;
    }

    public boolean release(Object instance) {
        return false;
    }
}
