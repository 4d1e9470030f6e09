package app.chat;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Map;

/**
 * Starts the conversation: kind 1 (on the write executor) reads the disk cache's entries for paging, then
 * posts kind 2, which (on the main thread) listens to the query; each snapshot goes to DispatchRunnable 1.
 */
public final class RefreshTask implements Runnable, EventListener<QuerySnapshot> {
    public final MessageAdapter adapter;
    public final int kind;

    public RefreshTask(MessageAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void run() {
        MessageAdapter a = adapter;
        if (!a.active.get()) return;
        if (kind == 1) {
            MessageDiskCache cache = a.diskCache;
            for (Map.Entry<String, Integer> e : cache.indexOffsets.entrySet()) {
                if (e.getValue() >= 0 && !cache.latestByKey.containsKey(e.getKey())) {
                    cache.readEntryAt(e.getValue(), e.getKey());
                }
            }
            RefreshTask listen = new RefreshTask(a, 2);
            a.pendingRefresh = listen;
            a.mainHandler.post(listen);
        } else {
            a.pendingRefresh = null;
            if (a.registration == null) a.registration = a.query.addSnapshotListener(this);
        }
    }

    @Override
    public void onEvent(QuerySnapshot snapshot, FirebaseFirestoreException error) {
        if (snapshot != null) new DispatchRunnable(1, adapter, snapshot).run();
    }
}
