/*
 * Shows eight rising dots as a particle effect behind the celebration card. The view holds the
 * particle state and draws it, while ChoreographerFrameCallback mode 1 moves the particles each
 * frame and fills points. Attaching posts the first frame and detaching removes it. The attached
 * flag tells the callback whether to keep reposting.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Choreographer;
import android.view.View;

public final class NoiseDotsView extends View {
    private static final int MAX_POINTS = 8;
    private static final float SCREEN_HEIGHT = 1000f;
    private static final float SCREEN_WIDTH = 2000f;

    public boolean attached;
    public int width;
    public int height;
    public final Choreographer choreographer;
    public final ChoreographerFrameCallback frameCallback;
    /**
     * positions holds each dot's x, speeds its current y (counting down toward 0), and scales its
     * rate, in [1, 3).
     */
    public final float[] positions;
    public final float[] speeds;
    public final float[] scales;
    /**
     * Holds x, y pairs for all eight dots, so it is twice MAX_POINTS long.
     */
    public final float[] points;
    public int seed;
    public long lastFrameTime;

    public NoiseDotsView(Context context) {
        super(context);
        choreographer = Choreographer.getInstance();
        frameCallback = new ChoreographerFrameCallback(this, 1);
        positions = new float[MAX_POINTS];
        speeds = new float[MAX_POINTS];
        scales = new float[MAX_POINTS];
        points = new float[MAX_POINTS * 2];

        // 使用对象哈希和常量生成初始种子
        int seedNow = System.identityHashCode(this) ^ 0xCAFEBABE;
        // Each dot takes three xorshift steps: x starts in [0, SCREEN_HEIGHT), y in [0,
        // SCREEN_WIDTH), and the rate in [1, 3). The view's real width is used only once a dot
        // wraps.
        for (int i = 0; i < MAX_POINTS; i++) {
            // Xorshift32 生成 X 坐标基值
            seedNow ^= (seedNow << 13);
            seedNow ^= (seedNow >>> 17);
            seedNow ^= (seedNow << 5);
            positions[i] = (seedNow & 0x7fffffff) * 4.656613E-10f * SCREEN_HEIGHT;
            // 再次步进生成速度
            seedNow ^= (seedNow << 13);
            seedNow ^= (seedNow >>> 17);
            seedNow ^= (seedNow << 5);
            speeds[i] = (seedNow & 0x7fffffff) * 4.656613E-10f * SCREEN_WIDTH;
            // 再次步进生成缩放
            seedNow ^= (seedNow << 13);
            seedNow ^= (seedNow >>> 17);
            seedNow ^= (seedNow << 5);
            scales[i] = 1.0f + (seedNow & 0x7fffffff) * 4.656613E-10f * 2.0f;
        }
        // The advanced seed carries on into the frame callback's resets.
        seed = seedNow;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Restarting the clock on attach keeps time spent detached out of the first delta.
        lastFrameTime = System.nanoTime();
        choreographer.postFrameCallback(frameCallback);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // Removing the pending callback ends the frame loop, and onAttachedToWindow starts it
        // again.
        choreographer.removeFrameCallback(frameCallback);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        width = w;
        // The frame callback waits while width is 0 and uses height as the y where a wrapped dot
        // restarts.
        height = h;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // points 数组中是交错的坐标对 [x0,y0,x1,y1,...]
        Paint paint = ViewAnimHelper.dotPaint;
        // dotPaint's 8-pixel stroke and round cap make each point a round dot. Until the first
        // frame step, all pairs are zero, so every dot sits at the top-left corner.
        canvas.drawPoints(points, paint);
    }
}
