/*
 * Consumer whose mode picks what happens to each accepted value: mode 0 hands a DeferredCallback
 * to a MessageMapper along with a fresh WakeLockHolder, mode 1 posts a RequestResult to an
 * adapter, and any other mode delivers a reply to every consumer waiting under a string key in
 * RequestWorker.
 */
package app.billing;

import app.common.WakeLockHolder;
import app.request.RequestResult;
import app.request.RequestWorker;
import app.shared.GenericAdapter;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Consumer;

import java.util.ArrayList;

public final class ErrorListener implements Consumer {
    public final int mode;
    public final Object key;

    public ErrorListener(Object key, int mode) {
        this.mode = mode;
        this.key = key;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                DeferredCallback callbackResult = (DeferredCallback) obj;
                WakeLockHolder holder = new WakeLockHolder(6, new ArrayList(), new ArrayList());
                ((MessageMapper) this.key).deliverResult(callbackResult, holder);
                return;
            case 1:
                RequestResult requestResult = (RequestResult) obj;
                // A null result is posted as RequestResult(-3) instead of being passed on as null.
                if (requestResult == null) {
                    requestResult = new RequestResult(-3);
                }
                ((GenericAdapter) this.key).postResult(requestResult);
                return;
            default:
                RequestResult reply = (RequestResult) obj;
                ArrayList arrayList;
                synchronized (RequestWorker.lock) {
                    SimpleArrayMap pendingReplies = RequestWorker.pendingReplies;
                    // Taking and removing the waiting list under the lock means each list is
                    // delivered at most once; a key with no list does nothing.
                    arrayList = (ArrayList) pendingReplies.getOrDefault((String) this.key, null);
                    if (arrayList == null) {
                        return;
                    }
                    pendingReplies.remove((String) this.key);
                }
                // Callbacks run outside the lock.
                for (int i = 0; i < arrayList.size(); i++) {
                    ((Consumer) arrayList.get(i)).accept(reply);
                }
                return;
        }
    }
}
