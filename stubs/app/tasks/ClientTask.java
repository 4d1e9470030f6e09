// Stand-in for a library-internal client call and its host
package app.tasks;

public class ClientTask {
    public static class Host {
        public ChatRepository repository;

        public void prepare() {
        }
    }

    public final Host host = new Host();
}
