/*
 * On click, hides a celebration overlay through ViewAnimHelper.animateOut. showCelebration uses
 * mode 0 for the close control and mode 1 for the background, and both modes act the same.
 */
package app.widget;

import android.view.View;
import android.widget.FrameLayout;

public final class HideViewClickListener implements View.OnClickListener {
    public final FrameLayout layout;
    public final int mode;

    public HideViewClickListener(FrameLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                ViewAnimHelper.animateOut(layout);
                return;

            default:
                ViewAnimHelper.animateOut(layout);
        }
    }
}
