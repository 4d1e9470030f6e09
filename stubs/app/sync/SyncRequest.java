// Stand-in for Firebase datatransport's TransportContext: names the backend an upload goes to.
package app.sync;

public final class SyncRequest {
}
