// Stand-in for an unidentified sync library's dispatcher.
package sync;

import syncmodel.SyncData;
import syncmodel.SyncResult;

public interface SyncHandler {
    void dispatch(SyncData data, SyncRequest request, SyncResult result);
}
