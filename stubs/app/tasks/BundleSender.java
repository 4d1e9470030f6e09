// Stand-in for Google Analytics' bundle answerer: replies to a bundle request.
package app.tasks;

import com.google.android.gms.internal.measurement.BundleReceiver;

public class BundleSender extends base.BaseTask {
    public BundleSender(AppRuntime runtime) {
        super(runtime);
    }

    public void sendBundle(BundleReceiver receiver, byte[] bundle) {
    }
}
