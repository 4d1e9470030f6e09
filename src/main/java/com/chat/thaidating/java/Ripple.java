package com.chat.thaidating.java;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/** The "radar" behind the card stack while it loads: rings grow from the centre and fade out. */
public final class Ripple extends View {
    public static final int RINGS = 3;
    public static final long PERIOD = 2400L;

    public boolean animating;
    public long startTime;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Ripple(Context context) {
        this(context, null);
    }

    public Ripple(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFE91E63);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!animating)
            return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float max = Math.min(getWidth(), getHeight()) / 2f;
        long elapsed = SystemClock.uptimeMillis() - startTime;
        for (int i = 0; i < RINGS; i++) {
            float t = ((elapsed + i * PERIOD / RINGS) % PERIOD) / (float) PERIOD;
            paint.setAlpha((int) (90 * (1f - t)));
            canvas.drawCircle(cx, cy, max * t, paint);
        }
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        animating = false;
        super.onDetachedFromWindow();
    }
}
