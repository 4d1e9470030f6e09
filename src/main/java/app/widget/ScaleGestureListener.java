/*
 * Pinch handler with two modes chosen by kind. For kind 0 it rescales a zoomable image's matrix
 * about the pinch focus, keeping the total scale between 0.8 and 5. For any other kind it replaces
 * the crop overlay's window with a rectangle built from the focus and the current finger spans,
 * but only when that rectangle fits the window's limits.
 */
package app.widget;

import android.graphics.RectF;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.chat.thaidating.java.ZoomableImage;
import com.chat.thaidating.java.cropper.CropOverlayView;

import app.crop.CropWindow;

/**
 * Pinch-to-zoom handler for zoomable images and the crop overlay.
 */
public final class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final int kind;
    public final View target;

    public ScaleGestureListener(View target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        switch (this.kind) {
            case 0: {
                // The floor of 0.01 keeps the factor positive, so postScale can never collapse or
                // mirror the image.
                float scaleFactor = Math.max(scaleGestureDetector.getScaleFactor(), 0.01F);
                ZoomableImage zoomableImage = (ZoomableImage) target;
                zoomableImage.drawMatrix.getValues(zoomableImage.matrixValues);
                float imageScale = zoomableImage.matrixValues[0];
                // Clamping the product keeps total scale in range; e.g. scale 0.9 with factor 0.5
                // gives 0.45, so the factor becomes 0.8 / 0.9, about 0.89.
                if (imageScale * scaleFactor < 0.8F) {
                    scaleFactor = 0.8F / imageScale;
                }
                if (scaleFactor * imageScale > 5.0F) {
                    scaleFactor = 5.0F / imageScale;
                }
                zoomableImage.drawMatrix.postScale(scaleFactor, scaleFactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
                zoomableImage.applyMatrix();
                return true;
            }
            default: {
                CropOverlayView view = (CropOverlayView) target;
                RectF rect = view.cropWindow.getRect();
                float x = scaleGestureDetector.getFocusX();
                float y = scaleGestureDetector.getFocusY();
                float spanY = scaleGestureDetector.getCurrentSpanY() / 2f;
                float spanX = scaleGestureDetector.getCurrentSpanX() / 2f;
                // The rectangle is centred on the focus with the spans as its size; e.g. focus
                // (200, 300) and spans 100 by 80 give left 150, top 260, right 250, bottom 340.
                float top = y - spanY;
                float bottom = y + spanY;
                float left = x - spanX;
                float right = x + spanX;
                // A rectangle past any limit is dropped whole rather than clipped, so the window
                // keeps its last accepted size; the event is still consumed.
                if (left < right && top <= bottom) {
                    if (left >= 0f) {
                        CropWindow cropWindow = view.cropWindow;
                        if (right <= Math.min(cropWindow.maxWidth, cropWindow.maxResultWidth / cropWindow.scaleFactorX)) { // right within the maximum crop width
                            if (top >= 0f) {
                                cropWindow = view.cropWindow;
                                if (bottom <= Math.min(cropWindow.maxHeight, cropWindow.maxResultHeight / cropWindow.scaleFactorY)) { // bottom within the maximum crop height
                                    rect.set(left, top, right, bottom);
                                    view.cropWindow.rect.set(rect);
                                    view.invalidate();
                                }
                            }
                        }
                    }
                }
                return true;
            }
        }
    }

}
