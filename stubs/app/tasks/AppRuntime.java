// Stand-in for Google Analytics' runtime: config, identity, logger, bundle sender, session and batcher.
package app.tasks;

import android.content.Context;

public class AppRuntime {
    public ConfigReader config;
    public SessionManager sessionManager;
    public AppLogger logger;
    public BundleSender sender;
    public Context context;
    public AppIdentity identity;
    public EventBatcher batcher;

    public AppIdentity getIdentity() {
        return identity;
    }

    public EventBatcher getBatcher() {
        return batcher;
    }

    public static void requireStarted(Object component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }

    public static void requireComponent(Object component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }
}
