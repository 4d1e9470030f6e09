// Stand-in for Google Analytics' service client: posts work to the measurement service.
package app.tasks;

public class EventBatcher {
    public Object runtime;
    public RemoteBundler service;

    public void checkThread() {
    }

    public void ensureInitialized() {
    }

    public void post(Runnable work) {
        work.run();
    }

    public Object buildRequest(boolean full) {
        return null;
    }

    public void markServiceUsed() {
    }
}
