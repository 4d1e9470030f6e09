/*
 * One frame of the fling pan: the offset shrinks linearly with progress and is applied as a change
 * from the offset last recorded on the image.
 */
package app.widget;

import android.graphics.Matrix;
import android.graphics.PointF;

import com.chat.thaidating.java.ZoomableImage;

/**
 * Easing curve for inertial (fling) pan.
 */
public final class FlingTranslation implements AnimationStep {
    public final ImageGestureListener gestureListener;
    public final float velocityX;
    public final float velocityY;

    public FlingTranslation(ImageGestureListener gestureListener, float velocityX, float velocityY) {
        this.gestureListener = gestureListener;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
    }

    @Override
    public final void apply(float progress, Matrix matrix, float[] rawValues) {
        float factor = 1.0F - progress;
        float targetTranslateX = this.velocityX * factor * 0.05F;
        float targetTranslateY = this.velocityY * factor * 0.05F;
        ZoomableImage v = this.gestureListener.image;
        PointF p = v.flingOffset;
        // Only the difference from the previous frame's offset is posted, so the total shift
        // always equals the current target; e.g. velocityX 2000 at progress 0.5 targets 50, and a
        // stored 60 posts -10.
        matrix.postTranslate(targetTranslateX - p.x, targetTranslateY - p.y);
        v.flingOffset.set(targetTranslateX, targetTranslateY);
    }
}
