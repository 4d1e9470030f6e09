// Stand-in for Google Analytics' user-property request runnables (zzlc/zzld) that TaskRunnable posts.
package app.tasks;

import com.google.android.gms.internal.measurement.zzcf;

import java.util.concurrent.atomic.AtomicReference;

public class UserProfileHolder implements Runnable {
    public UserProfileHolder(EventBatcher batcher, AtomicReference result, String origin, String name, Object request, int kind) {
    }

    public UserProfileHolder(EventBatcher batcher, String origin, String name, Object request, zzcf receiver) {
    }

    @Override
    public void run() {
    }
}
