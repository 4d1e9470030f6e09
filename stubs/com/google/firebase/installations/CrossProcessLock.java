// Stand-in for Firebase Installations' CrossProcessLock: a lock held within this process.
package com.google.firebase.installations;

import android.content.Context;

import java.util.concurrent.locks.ReentrantLock;

public class CrossProcessLock {
    private static final ReentrantLock LOCK = new ReentrantLock();

    public static CrossProcessLock acquire(Context context) {
        LOCK.lock();
        return new CrossProcessLock();
    }

    public void releaseAndClose() {
        LOCK.unlock();
    }
}
