// Stand-in for Glide DiskCacheWriteLocker.WriteLock: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package storage;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class LockEntry {
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}
