package app.chat;

import com.chat.thaidating.Message.MessageClass;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shows one page read from the disk cache (older ones on top). The next page goes on from the list's edge.
 * When the cache has no more older messages, they are read from Firestore (25 before the oldest shown), shown
 * and cached; a short page ends the paging in its direction (a failed read leaves it on, for the next scroll).
 */
public final class PageResultRunnable implements Runnable {
    public final MessageAdapter adapter;
    public final ArrayList<MessageClass> results;
    public final boolean isOlder;
    public final AtomicBoolean loading;
    public final DocumentSnapshot anchor;
    public final long cursorTime;

    public PageResultRunnable(MessageAdapter adapter, ArrayList<MessageClass> results, boolean isOlder,
                              AtomicBoolean loading, DocumentSnapshot anchor, long cursorTime) {
        this.adapter = adapter;
        this.results = results;
        this.isOlder = isOlder;
        this.loading = loading;
        this.anchor = anchor;
        this.cursorTime = cursorTime;
    }

    @Override
    public void run() {
        MessageAdapter a = adapter;
        if (!a.active.get()) {
            loading.set(false);
            return;
        }
        if (!results.isEmpty()) a.applyMessages(results, isOlder);
        if (isOlder) a.firstSnapshot = null;
        else a.lastSnapshot = null;
        if (results.size() >= 25) {
            loading.set(false);
        } else if (!isOlder) {
            a.hasMoreOlder = false;
            loading.set(false);
        } else {
            List<MessageClass> shown = a.differ.getCurrentList();
            Timestamp oldest = results.isEmpty() && !shown.isEmpty() ? shown.get(0).getChatDateSent() : null;
            for (MessageClass m : results) {
                Timestamp t = m.getChatDateSent();
                if (t != null && (oldest == null || t.compareTo(oldest) < 0)) oldest = t;
            }
            if (oldest == null) {
                a.hasMoreNewer = false;
                loading.set(false);
                return;
            }
            a.query.whereLessThan("chat_datesent", oldest).limitToLast(25).get().addOnCompleteListener(task -> {
                ArrayList<MessageClass> page = new ArrayList<>();
                if (task.isSuccessful()) {
                    for (DocumentSnapshot d : task.getResult().getDocuments()) {
                        MessageClass m = d.toObject(MessageClass.class);
                        if (m != null && MessageMapper.map(m) != null) page.add(m);
                    }
                }
                if (task.isSuccessful() && page.size() < 25) a.hasMoreNewer = false;
                if (!page.isEmpty() && a.active.get()) {
                    MessageAdapter.writeExecutor.execute(new MessageBatchRunnable(a, page, 1));
                    a.applyMessages(page, true);
                }
                loading.set(false);
            });
        }
    }
}
