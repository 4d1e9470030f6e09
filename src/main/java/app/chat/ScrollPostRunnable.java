package app.chat;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** After older messages were put on top: when the top is still in view, load the next older page. */
public final class ScrollPostRunnable implements Runnable {
    public final MessageAdapter chat;
    public final int kind;

    public ScrollPostRunnable(MessageAdapter chat, int kind) {
        this.chat = chat;
        this.kind = kind;
    }

    @Override
    public void run() {
        RecyclerView rv = chat.recyclerRef.get();
        if (rv == null || !chat.active.get() || !chat.hasMoreNewer) return;
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        if (lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).findFirstVisibleItemPosition() <= 5) {
            chat.loadMore(true);
        }
    }
}
