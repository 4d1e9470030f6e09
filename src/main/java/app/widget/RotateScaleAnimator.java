/*
 * Spins a TextView once and then pulses its size, with time measured from
 * TextViewFrameAnimator.startTime.
 */
package app.widget;

import android.widget.TextView;

public final class RotateScaleAnimator extends TextViewFrameAnimator {
    /**
     * Set once the spin phase ends and never cleared, so a re-attach, which resets startTime, goes
     * straight to the pulse.
     */
    public boolean started;

    public RotateScaleAnimator(TextView view) {
        super(view);
    }

    @Override
    public void doAnimationFrame(long frameTimeNanos) {
        // 转换为 ms（>>>20 近似除以 1e6）
        int elapsedMs = (int) ((frameTimeNanos - startTime) >>> 20);

        float scale;
        boolean phaseOne = !started && elapsedMs < 1500;
        if (phaseOne) {
            // 前半段: 线性增长的旋转角度
            float angle = elapsedMs * 0.24f;
            textView.setRotation(angle);
        } else {
            // 后半段: 用 sin 表控制 scale 的脉动
            started = true;
            // idx = (elapsedMs >> 6) & 0x1ff  —— 约 64ms 切一格，共 512 格
            int idx = (elapsedMs >> 6) & 0x1ff;
            float pulse = ViewAnimHelper.sineTable[idx];              // [-1, 1]
            scale = 1.0f + pulse * 0.2f;               // 1±0.2
            textView.setScaleX(scale);
            textView.setScaleY(scale);
        }
    }
}
