package app.crop;

import android.graphics.RectF;

/** The crop rectangle of {@link com.chat.thaidating.java.cropper.CropOverlayView} and the limits it must keep. */
public final class CropWindow {
    public final RectF rect = new RectF();
    public float maxWidth, maxHeight;
    public float maxResultWidth = 99999f, maxResultHeight = 99999f;
    public float scaleFactorX = 1f, scaleFactorY = 1f;

    public RectF getRect() {
        return new RectF(rect);
    }
}
