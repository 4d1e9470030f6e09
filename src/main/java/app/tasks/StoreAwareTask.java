/*
 * Base task whose thread check first requires the runtime's session manager to be started, then
 * has that manager assert the thread.
 */
package app.tasks;

public abstract class StoreAwareTask extends base.BaseTask {
    @Override
    public final void checkThread() {
        SessionManager sessionManager = ((AppRuntime) this.runtime).sessionManager;
        AppRuntime.requireStarted(sessionManager);
        sessionManager.assertThread();
    }

    public StoreAwareTask(AppRuntime runtime) {
        super(runtime);
    }
}
