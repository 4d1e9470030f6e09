// Stand-in for FirebaseApp as Firebase Storage's internals use it: its context and liveness check.
package platform;

import android.content.Context;

public class AppInstance {
    public Context context;

    public void ensureAlive() {
    }
}
