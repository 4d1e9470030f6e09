// Stand-in for Firebase datatransport's Uploader, with its WorkScheduler as dispatcher.
package app.sync;

public final class SyncEngine {
    public Dispatcher dispatcher;

    // Stand-in for datatransport's WorkScheduler.
    public interface Dispatcher {
        void enqueue(SyncRequest request, int attempt, boolean force);
    }
}
