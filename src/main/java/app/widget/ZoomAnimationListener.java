/*
 * Per-frame bridge from the image's shared animator to an AnimationStep, which edits the draw
 * matrix in place before the image applies it.
 */
package app.widget;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.chat.thaidating.java.ZoomableImage;

/**
 * Drives zoom/pan animations by applying an animation step to the image matrix each frame.
 */
public final class ZoomAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ZoomableImage image;
    public final boolean preserveScale;
    public final AnimationStep step;

    public ZoomAnimationListener(
            ZoomableImage image,
            boolean preserveScale,
            AnimationStep step
    ) {
        this.image = image;
        this.preserveScale = preserveScale;
        this.step = step;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ZoomableImage v = this.image;
        Matrix savedMatrix = v.drawMatrix;
        float progress = (float) animator.getAnimatedValue();
        float[] rawValues = v.matrixValues;
        // Only steps that read the current scale need fresh values; the double tap passes true,
        // the fling false, as its step ignores rawValues.
        if (preserveScale) {
            savedMatrix.getValues(rawValues);
        }
        this.step.apply(progress, savedMatrix, rawValues);
        this.image.applyMatrix();
    }
}
