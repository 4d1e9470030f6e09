package com.chat.thaidating.java;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import app.widget.ImageGestureListener;
import app.widget.ImageTouchListener;
import app.widget.ScaleGestureListener;

/**
 * A full-screen photo that can be pinched (0.8x to 5x), dragged, flung and double-tapped (fit / 5x).
 * The gestures live in {@link ImageTouchListener}, {@link ImageGestureListener} and {@link ScaleGestureListener}.
 */
public final class ZoomableImage extends AppCompatImageView {
    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;
    public final Matrix drawMatrix = new Matrix();
    public final Matrix savedMatrix = new Matrix();
    public final PointF startPoint = new PointF();
    public final PointF midPoint = new PointF();
    public final PointF flingOffset = new PointF();
    public final float[] matrixValues = new float[9];
    public final VelocityTracker velocityTracker = VelocityTracker.obtain();
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    public long lastDoubleTapTime;
    /** 0 none, 1 drag, 2 pinch, 3 fling. */
    public byte mode;
    public ViewParent touchParent;
    public boolean parentReleased;
    public float imageWidth, imageHeight, viewWidth, viewHeight, startSpacing;
    public float fitScale = 1f;

    public ZoomableImage(Context context) {
        this(context, null);
    }

    public ZoomableImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        animator.setDuration(300L);
        animator.setInterpolator(new DecelerateInterpolator());
        gestureDetector = new GestureDetector(context, new ImageGestureListener(this));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureListener(this, 0));
        setOnTouchListener(new ImageTouchListener(this, 0));
    }

    public static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToView();
    }

    /** Shows the whole image, centred. */
    public void fitToView() {
        Drawable d = getDrawable();
        viewWidth = getWidth();
        viewHeight = getHeight();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || viewWidth == 0 || viewHeight == 0)
            return;
        imageWidth = d.getIntrinsicWidth();
        imageHeight = d.getIntrinsicHeight();
        fitScale = Math.min(viewWidth / imageWidth, viewHeight / imageHeight);
        drawMatrix.setScale(fitScale, fitScale);
        drawMatrix.postTranslate((viewWidth - imageWidth * fitScale) / 2f, (viewHeight - imageHeight * fitScale) / 2f);
        setImageMatrix(drawMatrix);
    }

    /** Keeps the image on screen (centred along an axis where it is smaller than the view), then shows the matrix. */
    public void applyMatrix() {
        drawMatrix.getValues(matrixValues);
        float scale = matrixValues[Matrix.MSCALE_X];
        float w = imageWidth * scale, h = imageHeight * scale;
        float x = matrixValues[Matrix.MTRANS_X], y = matrixValues[Matrix.MTRANS_Y];
        float dx = w <= viewWidth ? (viewWidth - w) / 2f - x : Math.min(0f, Math.max(viewWidth - w, x)) - x;
        float dy = h <= viewHeight ? (viewHeight - h) / 2f - y : Math.min(0f, Math.max(viewHeight - h, y)) - y;
        drawMatrix.postTranslate(dx, dy);
        setImageMatrix(drawMatrix);
    }
}
