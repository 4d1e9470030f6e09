// Stand-in for an unidentified sync library's data model handed to TaskRunnable kinds 4-7.
package syncmodel;

public class SyncData {
}
