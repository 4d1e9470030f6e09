package app.widget;

import android.graphics.Matrix;

/**
 * Updates the scale matrix for one animation frame.
 */
public interface AnimationStep {

    /**
     * rawValues reflects the matrix only when the caller refreshed it just before this call;
     * otherwise it may be stale.
     */
    void apply(float progress, Matrix matrixToUpdate, float[] rawValues);
}
