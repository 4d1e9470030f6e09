// Stand-in for Google Analytics' user-property request runnables that TaskRunnable posts.
package app.tasks;

import com.google.android.gms.internal.measurement.BundleReceiver;

import java.util.concurrent.atomic.AtomicReference;

public class UserProfileHolder implements Runnable {
    public UserProfileHolder(EventBatcher batcher, AtomicReference result, String origin, String name, Object request, int kind) {
    }

    public UserProfileHolder(EventBatcher batcher, String origin, String name, Object request, BundleReceiver receiver) {
    }

    @Override
    public void run() {
    }
}
