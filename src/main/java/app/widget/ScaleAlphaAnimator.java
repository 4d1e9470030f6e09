/*
 * Pulses a TextView slowly along the shared sine table. Mode 0 scales it between 0.95 and 1.05,
 * and any other mode fades its alpha between 0.70 and 1.00.
 */
package app.widget;

import android.widget.TextView;

public final class ScaleAlphaAnimator extends TextViewFrameAnimator {
    public final int mode;

    public ScaleAlphaAnimator(TextView view, int mode) {
        super(view);
        this.mode = mode;
    }

    @Override
    public void doAnimationFrame(long frameTimeNanos) {
        switch (mode) {
            case 0:
                // mode 0 = 缩放脉动
                // (nanos >>> 27) 约每 134ms 前进一格
                int scaleTicks = (int)(frameTimeNanos - startTime >>> 27);
                int idx = (scaleTicks & 0x1ff);
                float s = 1f + ViewAnimHelper.sineTable[idx] * 0.05f;
                TextView v = textView;
                v.setScaleX(s);
                v.setScaleY(s);
                return;

            default:
                // mode 1 = 透明度脉动
                int alphaTicks = (int)(frameTimeNanos - startTime >>> 27);
                int alphaIndex = (alphaTicks & 0x1ff);
                // At index 384, where the sine is −1, alpha is 0.70; at index 128, where it is 1,
                // alpha is 1.00.
                float alpha = 0.85f + ViewAnimHelper.sineTable[alphaIndex] * 0.15f;
                textView.setAlpha(alpha);
        }
    }
}
