// Stand-in for Google Analytics' bundle answerer (zzpo): replies to a bundle request.
package app.tasks;

import com.google.android.gms.internal.measurement.zzcf;

public class BundleSender extends base.BaseTask {
    public BundleSender(AppRuntime runtime) {
        super(runtime);
    }

    public void sendBundle(zzcf receiver, byte[] bundle) {
    }
}
