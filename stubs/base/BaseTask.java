// Stand-in for Google Analytics' component base: its runtime and the thread check.
package base;

import app.tasks.AppRuntime;

public abstract class BaseTask {
    public final Object runtime;

    public BaseTask(AppRuntime runtime) {
        this.runtime = runtime;
    }

    public void checkThread() {
    }
}
