package app.chat;

import com.chat.thaidating.Message.MessageClass;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** Shows one page read from the disk cache (older ones on top) and ends the paging when it came back short. */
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
        if (a.active.get()) {
            if (results.size() < 25) {
                if (isOlder) a.hasMoreNewer = false;
                else a.hasMoreOlder = false;
            }
            if (!results.isEmpty()) a.applyMessages(results, isOlder);
        }
        loading.set(false);
    }
}
