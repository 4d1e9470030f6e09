/*
 * One frame of the double-tap zoom: it turns animator progress into an absolute scale and applies
 * it about the tap point.
 */
package app.widget;

import android.graphics.Matrix;

import app.ui.misc.Helpers;

/**
 * Maps animator progress to a matrix scale step for double-tap zoom.
 */
public final class DoubleTapZoomStep implements AnimationStep {
    public final float startScale;
    public final float targetScale;
    public final float pivotX;
    public final float pivotY;

    public DoubleTapZoomStep(float startScale, float targetScale, float pivotX, float pivotY) {
        this.startScale = startScale;
        this.targetScale = targetScale;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public final void apply(float progress, Matrix matrix, float[] rawValues) {
        float desiredScale = Helpers.interpolate(this.targetScale,
                this.startScale, progress, this.startScale);
        // Dividing by the current scale turns the absolute target into a relative step, e.g.
        // desired 3 at current 2 gives postScale 1.5; this relies on rawValues being refreshed
        // from the matrix before each call.
        float scale = desiredScale / rawValues[0];
        matrix.postScale(scale, scale, pivotX, pivotY);
    }
}
