// Stand-in for Glide DiskCacheWriteLocker.WriteLockPool: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package storage;

public final class LockPool {
    public LockPool(int kind) {
    }

    public void recycle(LockEntry entry) {
    }
}
