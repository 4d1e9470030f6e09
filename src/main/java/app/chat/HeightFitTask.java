/*
 * Sets an ImageView's layout height to its width divided by ratio, so width 600 and ratio 1.5 give
 * height 400; it skips views not yet measured and skips setLayoutParams when the height already
 * matches.
 */
package app.chat;

import android.view.ViewGroup;
import android.widget.ImageView;

public final class HeightFitTask implements Runnable {

    public final ImageView view;

    public final float ratio;

    public HeightFitTask(ImageView view, float ratio) {
        this.view = view;
        this.ratio = ratio;
    }

    @Override
    public void run() {
        ImageView v = view;
        int w = v.getWidth();
        if (w <= 0) return;

        ViewGroup.LayoutParams lp = v.getLayoutParams();
        int newHeight = (int) (w / ratio);

        if (lp.height != newHeight) {
            lp.height = newHeight;
            v.setLayoutParams(lp);
        }
    }
}
