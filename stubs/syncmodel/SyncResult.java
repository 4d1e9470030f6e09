// Stand-in for an unidentified sync library's result model handed to TaskRunnable kinds 4-7.
package syncmodel;

public class SyncResult {
}
