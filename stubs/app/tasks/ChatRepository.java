// Stand-in for a library-internal client whose calls must come from its own thread
package app.tasks;

public class ChatRepository {
    public void checkThread() {
    }
}
