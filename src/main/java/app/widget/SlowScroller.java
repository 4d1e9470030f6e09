package app.widget;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller that always scrolls over a fixed 400 ms duration.
 */
public final class SlowScroller extends Scroller {

    public SlowScroller(Context context) {
        super(context);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration is ignored; every scroll takes 400 ms.
        super.startScroll(startX, startY, dx, dy, 400);
    }
}
