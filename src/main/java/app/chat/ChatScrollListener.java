/*
 * Drives chat paging and image preloading from RecyclerView scroll events. onScrollStateChanged
 * passes the raw state to the adapter's image loader and keeps the parent from taking touches
 * during a scroll. When scrolling stops, it schedules a delayed preload pass. onScrolled records
 * the delta, throttles itself, tracks direction, adapts the adapter's prefetch distance and asks
 * the adapter to load more messages near either end.
 */
package app.chat;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

// Scroll-state + delta listener
public final class ChatScrollListener extends RecyclerView.OnScrollListener {
    public final MessageAdapter chat;
    /**
     * Holds scroll direction, not the RecyclerView state: 1 for down, -1 for up, and 0 until the
     * first scroll over 10 px. The preload pass reads it to pick its anchor.
     */
    public int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    public long lastScrollTime = 0;

    public ChatScrollListener(MessageAdapter chat) { this.chat = chat; }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        chat.imageLoader.scrollState = newState;
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            try { rv.getParent().requestDisallowInterceptTouchEvent(true); } catch (Exception ignored) {}
        } else if (chat.active.get() && !rv.isComputingLayout()) {
            // The 50 ms delay lets layout settle; DispatchRunnable kind 2 checks active and layout
            // state again when it runs.
            chat.mainHandler.postDelayed(new DispatchRunnable(2, this, rv), 50);
        }
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        // dy positive = scrolling down
        // dy negative = scrolling up
        if (!chat.active.get() || rv.isComputingLayout()) return;

        // Stored before the 16 ms throttle, so the image loader sees every delta even when the
        // rest of this method is skipped.
        chat.imageLoader.scrollDelta = dy;

        // Debounce: ignore rapid fire scroll events within 16ms
        long now = android.os.SystemClock.uptimeMillis();
        if (now - lastScrollTime < 16) return;
        lastScrollTime = now;

        int absDy = Math.abs(dy);

        // Track scroll direction
        if (absDy > 10) {
            scrollState = dy > 0 ? 1 : -1;
        }

        // Adaptive prefetch
        if (absDy > 30) {
            // Fast scrolls grow the distance by 2 per handled event up to a cap: 5, 7, 9 and so on
            // up to 15.
            chat.prefetchDistance = Math.min(15, chat.prefetchDistance + 2);
        } else if (absDy > 0) {
            chat.prefetchDistance = 5; // reset to base
        }

        // Auto-load triggers
        RecyclerView.LayoutManager lman = rv.getLayoutManager();
        if (lman instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) lman;
            int firstVisible = lm.findFirstVisibleItemPosition();
            int lastVisible = lm.findLastVisibleItemPosition();

            // Near top + scrolling up
            if (firstVisible <= 5 && dy < 0 && chat.hasMoreNewer) {
                chat.loadMore(true);
            }
            // Near bottom + scrolling down
            if (lastVisible >= chat.getItemCount() - 5 && dy > 0 && chat.hasMoreOlder) {
                chat.loadMore(false);
            }
        }
    }
}
