// Stand-in for Google Analytics' worker-thread owner (zzhz): the thread check.
package app.tasks;

public class SessionManager {
    public void assertThread() {
    }
}
