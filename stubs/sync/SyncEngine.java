// Stand-in for an unidentified sync library's engine: its completion listener.
package sync;

public class SyncEngine {
    public SyncListener listener;
}
