/*
 * Repositions the chat list after an update, either by jumping to the bottom or by keeping the
 * previously visible item in place after msgStep items were inserted before it. It does nothing
 * once the list view is gone or the adapter is inactive. Otherwise it always resets the adapter's
 * request counter.
 */
package app.chat;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Restores the scroll position after items were inserted,
 * or scrolls to the bottom.
 */
public final class ScrollRunnable implements Runnable {
    public final MessageAdapter chat;
    public final boolean smooth;
    public final int msgStep, savedPosition, savedOffset;

    public ScrollRunnable(MessageAdapter chat, boolean smooth, int msgStep, int savedPosition, int savedOffset) {
        this.chat = chat;
        this.smooth = smooth;
        this.msgStep = msgStep;
        this.savedPosition = savedPosition;
        this.savedOffset = savedOffset;
    }

    @Override
    public void run() {
        RecyclerView rv = chat.recyclerRef.get();
        if (rv != null && chat.active.get()) {
            if (!smooth || msgStep <= 0) {
                chat.scrollToBottom();
            } else {
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) lm;
                    if (savedPosition >= 0 && rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        // Shifting by msgStep keeps the same item at the same offset, e.g. saved
                        // position 4 at offset -20 with 25 inserted becomes 29 at -20. This is
                        // skipped while the user is scrolling.
                        llm.scrollToPositionWithOffset(savedPosition + msgStep, savedOffset);
                    }
                    if (chat.hasMoreNewer) {
                        chat.mainHandler.post(new ScrollPostRunnable(chat, 2));
                    }
                }
            }
            chat.requestCounter.set(0);
        }
    }
}
