// Stand-in for an unidentified sync library's completion listener.
package sync;

import syncmodel.SyncData;
import syncmodel.SyncResult;

public interface SyncListener {
    void onComplete(SyncData data, SyncRequest request, SyncResult result);
}
