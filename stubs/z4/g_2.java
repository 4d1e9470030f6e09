// Stand-in for Firebase's CrossProcessLock
package z4;

import android.content.Context;

import java.util.concurrent.locks.ReentrantLock;

public class g_2 {
    private static final ReentrantLock LOCK = new ReentrantLock();

    public static g_2 a(Context context) {
        LOCK.lock();
        return new g_2();
    }

    public void u() {
        LOCK.unlock();
    }
}
