// Stand-in for an unidentified sync library's session: finished flag and listener.
package sync;

public class SyncSession {
    public boolean finished;
    public SyncListener listener;
}
