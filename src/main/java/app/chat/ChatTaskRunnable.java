/*
 * Runs one of two background jobs selected by mode, and reuses the generic fields differently for
 * each. Mode 0 pages up to 25 messages out of the adapter's disk cache, older or newer than a
 * cursor time, and posts them to the main handler as a PageResultRunnable. Any other mode deletes
 * one chat of a user: optionally its stored images, then its message documents in batches, then
 * the chat document. It then posts a success or failure callback to the repository's handler. The
 * delete job blocks on Tasks.await, which cannot be called on the main thread.
 */
package app.chat;

import android.os.Handler;

import com.chat.thaidating.Message.MessageClass;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.storage.FirebaseStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.NavigableMap;
import java.util.SortedMap;
import java.util.concurrent.atomic.AtomicBoolean;

/** Chat-task Runnables: paging and chat purge work executed off the main thread. */
public final class ChatTaskRunnable implements Runnable {
    /**
     * 0 selects cache paging; every other value selects the chat delete.
     */
    public final int mode;
    public final Object owner;
    public final Object cursor;
    public final Object extra;
    /**
     * In paging, true means load older messages; in the delete job, true means also delete the
     * images the messages reference.
     */
    public final boolean descending;
    public final Object state;

    public ChatTaskRunnable(Object owner, Object cursor, Object extra,
                     boolean descending, Object state, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.cursor = cursor;
        this.extra = extra;
        this.descending = descending;
        this.state = state;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                MessageAdapter a = (MessageAdapter) owner;
                DocumentSnapshot doc = (DocumentSnapshot) cursor;
                boolean isOlder = descending;
                // Default when no time can be found; for an older page this leaves everything in
                // the cache before the cursor eligible.
                long cursorTime = Long.MAX_VALUE;
                // Without a snapshot cursor, the time comes from the in-memory list: its first
                // message when loading older, its last when loading newer.
                if (doc == null) {
                    List<MessageClass> messages = (List<MessageClass>) extra;
                    if (!messages.isEmpty()) {
                        MessageClass edge = isOlder
                                ? messages.get(0)
                                : messages.get(messages.size() - 1);
                        Timestamp ts = edge.getChatDateSent();
                        if (ts != null) {
                            // Millisecond time from Firestore seconds and nanos, e.g. 12 s and
                            // 345,678,901 ns gives 12,000 + 345 = 12,345 ms.
                            cursorTime = ts.getSeconds() * 1000L + ts.getNanoseconds() / 1_000_000;
                        } else if (!isOlder) {
                            // A newer page with no usable edge time starts from 0, so the tail map
                            // reads from the start of the cache.
                            cursorTime = 0L;
                        }
                    } else {
                        if (!isOlder) cursorTime = 0L;
                    }
                } else {
                    Timestamp ts = doc.getTimestamp("chat_datesent");
                    if (ts != null) {
                        cursorTime = ts.getSeconds() * 1000L + ts.getNanoseconds() / 1_000_000;
                    }
                }
                final ArrayList<MessageClass> results = new ArrayList<>(25);
                final MessageDiskCache cache = a.diskCache;
                if (isOlder) {
                    String cursorKey = MessageDiskCache.keyFor("", cursorTime);
                    NavigableMap<String, CachedMessage> older =
                            cache.sortedByTime.headMap(cursorKey, false);
                    int count = 0;
                    // Walking the head map in reverse yields the messages nearest the cursor
                    // first, stopping after 25.
                    for (CachedMessage cm : older.descendingMap().values()) {
                        if (count >= 25) break;
                        results.add(cache.toMessageClass(cm));
                        count++;
                    }
                } else {
                    // Both bounds are exclusive, and the two directions build the boundary key
                    // with different first arguments to keyFor.
                    String cursorKey = MessageDiskCache.keyFor("\uffff", cursorTime);
                    SortedMap<String, CachedMessage> newer =
                            cache.sortedByTime.tailMap(cursorKey, false);
                    int count = 0;
                    for (CachedMessage cm : newer.values()) {
                        if (count >= 25) break;
                        results.add(cache.toMessageClass(cm));
                        count++;
                    }
                }
                a.mainHandler.post(new PageResultRunnable(
                        a, results, isOlder, (AtomicBoolean) state, doc, cursorTime));
                return;
            }
            // Delete a chat and its messages, then post the callback to the handler
            default: {
                String myId = (String) cursor;
                String peerId = (String) extra;
                ResultCallback callback = (ResultCallback) state;
                ChatRepository r = (ChatRepository) owner;
                Handler targetHandler = r.handler;
                FirebaseFirestore targetFirestore = r.firestore;
                try {
                    // Lists every message document under users/{myId}/chats/{peerId}/chats and
                    // blocks until the read completes.
                    QuerySnapshot qs = Tasks.await(targetFirestore
                            .collection("users").document(myId).collection("chats")
                            .document(peerId).collection("chats").get());
                    if (descending) {
                        ArrayList<Task<?>> deleteTasks
                                = new ArrayList<>();
                        for (QueryDocumentSnapshot doc : qs) {
                            String url = doc.getString("chat_image");
                            if (url != null && !url.isEmpty()) {
                                // Each image deletion starts on its own; a URL that
                                // getReferenceFromUrl rejects is skipped.
                                try { deleteTasks.add(FirebaseStorage.getInstance()
                                    .getReferenceFromUrl(url).delete()); }
                                catch (Exception ignored) {}
                            }
                        }
                        if (!deleteTasks.isEmpty()) {
                            // Waits for all image deletions together and ignores any failure, so
                            // message deletion still goes ahead.
                            try { Tasks.await(Tasks.whenAll(deleteTasks)); }
                            catch (Exception ignored) {}
                        }
                    }
                    List<DocumentSnapshot> docs = qs.getDocuments();
                    // Firestore caps a write batch at 500 operations, so documents are deleted in
                    // slices. For example, 1,203 documents give batches of 500, 500 and 203, each
                    // committed before the next.
                    for (int i = 0; i < docs.size(); i += 500) {
                        WriteBatch b = r.firestore.batch();
                        for (DocumentSnapshot doc : docs.subList(i, Math.min(i + 500, docs.size()))) {
                            b.delete(doc.getReference());
                        }
                        Tasks.await(b.commit());
                    }
                    // The parent chat document is removed only after all its messages are gone. A
                    // failure anywhere jumps to the failure callback and leaves whatever was
                    // already deleted.
                    Tasks.await(targetFirestore.collection("users").document(myId)
                            .collection("chats").document(peerId).delete());
                    // Both outcomes go through the repository's handler, so the callback runs on
                    // that handler's thread.
                    targetHandler.post(new CallbackRunnable(callback, 1));
                } catch (Exception ex) {
                    targetHandler.post(new FailureRunnable(callback, ex, 1));
                }
            }
        }
    }
}
