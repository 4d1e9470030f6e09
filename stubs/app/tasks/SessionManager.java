// Stand-in for Google Analytics' worker-thread owner: the thread check.
package app.tasks;

public class SessionManager {
    public void assertThread() {
    }
}
