/*
 * Starts the animated responses to gestures on a zoomable image: a double tap toggles between the
 * fit scale and 5x, and a fast drag release starts an inertial pan. Both reuse the image's single
 * animator, so each cancels any running animation and swaps in one new update listener before
 * starting.
 */
package app.widget;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.chat.thaidating.java.ZoomableImage;

/**
 * Handles double-tap zoom and fling gestures for {@link ZoomableImage}.
 */
public final class ImageGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ZoomableImage image;

    public ImageGestureListener(ZoomableImage image) {
        super();
        this.image = image;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        float touchX = e.getX();
        float touchY = e.getY();
        long now = SystemClock.uptimeMillis();
        ZoomableImage v = this.image;
        // ImageTouchListener ignores a down event within 300 ms of this time, so the next touch
        // does not cancel the zoom just started.
        v.lastDoubleTapTime = now;
        Matrix savedMatrix = v.drawMatrix;
        float[] rawValues = v.matrixValues;
        savedMatrix.getValues(rawValues);
        float scale = rawValues[0];
        float fitScale = v.fitScale;
        // Zooms in when the scale is below the midpoint of fit and 5, else back out; with fitScale
        // 1 the midpoint is 3, so scale 2 zooms to 5 and scale 4 returns to 1.
        float targetScale = scale < (fitScale + 5.0F) * 0.5F ? 5.0F : fitScale;
        DoubleTapZoomStep step = new DoubleTapZoomStep(scale, targetScale, touchX, touchY);
        ValueAnimator animator = v.animator;
        if (animator.isRunning()) {
            animator.cancel();
        }
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(new ZoomAnimationListener(v, true, step));
        animator.start();
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        ZoomableImage v = this.image;
        // Only a drag (mode 1) with either speed above 500 px/s flings.
        if (v.mode != 1
                || Math.abs(velocityX) <= 500.0F
                && Math.abs(velocityY) <= 500.0F) {
            return false;
        }
        v.mode = 3;
        // FlingTranslation posts deltas against this offset, so it must start at zero.
        v.flingOffset.set(0.0F, 0.0F);
        FlingTranslation step = new FlingTranslation(this, velocityX, velocityY);
        ValueAnimator animator = v.animator;
        if (animator.isRunning()) {
            animator.cancel();
        }
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(new ZoomAnimationListener(v, false, step));
        animator.start();
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        this.image.performClick();
        return true;
    }
}
