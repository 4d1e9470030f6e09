// Stand-in for an unidentified sync library's request.
package sync;

public class SyncRequest {
}
