// Stand-in for datatransport's SynchronizationGuard (library internal merged into ProfileRepository, on no user path).
package app.transport.sync;

public interface SyncGuard {
}
