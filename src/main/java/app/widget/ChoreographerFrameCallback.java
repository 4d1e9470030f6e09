/*
 * Runs per-frame work posted to the Choreographer, with mode choosing how target is cast. Mode 0
 * steps a TextViewFrameAnimator, mode 1 moves the NoiseDotsView particles, and mode 2 runs a
 * FrameTask once. Any other mode advances every spring in a ChatHolder's AnimationScheduler. Modes
 * 0 and 1 and the spring mode repost themselves to keep their loops going. Each loop stops by not
 * reposting: when a flag is cleared, when the view is detached, or when no springs remain.
 */
package app.widget;

import android.os.SystemClock;
import android.view.Choreographer;

import androidx.collection.SimpleArrayMap;
import app.frame.FrameTask;
import app.holder.ChatHolder;
import app.spring.AnimationScheduler;
import app.spring.MotionState;
import app.spring.SpringMotion;
import app.spring.SpringParams;
import app.support.FrameCallbackProvider;

public final class ChoreographerFrameCallback
implements Choreographer.FrameCallback {
    public final int mode;
    public final Object target; // 外部对象，在各分支自行转型使用

    public ChoreographerFrameCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        switch (mode) {
            case 0:
                // TextViewFrameAnimator（通用计时器）
                TextViewFrameAnimator frameAnimator = (TextViewFrameAnimator) target;
                // The animator's running flag, cleared on detach, ends the chain: once it is false
                // there is no step and no repost.
                if (frameAnimator.running) {
                    frameAnimator.doAnimationFrame(frameTimeNanos);
                    frameAnimator.choreographer.postFrameCallback(this);
                }
                return;

            case 1:
                // NoiseDotsView（噪点动画）
                NoiseDotsView dots = (NoiseDotsView) target;
                int w = dots.width;
                // If the view is detached, the loop stops without reposting, since
                // onAttachedToWindow posts again. If it is attached but not yet sized, the
                // callback reposts without stepping and leaves lastFrameTime at its attach value.
                if (!dots.attached || w == 0) {
                    if (dots.attached) dots.choreographer.postFrameCallback(this); // no size yet: wait for it
                    return;
                }
                int h = dots.height;
                // The nanosecond delta is scaled by 9.536743E-7 (2^-20); a 16,666,667 ns frame
                // gives about 15.9.
                float secElapsed = (frameTimeNanos - dots.lastFrameTime) * 9.536743E-7f;
                dots.lastFrameTime = frameTimeNanos;

                // PRNG 更新 + 越界重置
                int seed = dots.seed;
                float[] positions = dots.positions;
                float[] speeds = dots.speeds;
                float[] scales = dots.scales;
                float[] points = dots.points;

                int px = 0;
                for (int i = 0; i < 8; i++) {
                    // speeds holds each dot's y, which falls by scales[i] per unit of elapsed
                    // time. Once y drops below zero, the dot restarts at the bottom (y = h) with a
                    // new random x.
                    float speed = speeds[i] - scales[i] * secElapsed;
                    float x = positions[i];
                    if (speed < 0f) {
                        speed = h;
                        // Xorshift 步进
                        int nextSeed = seed;
                        // Each reset advances the shared seed one xorshift step, so several resets
                        // in one frame get different x values. The seed is stored back after the
                        // loop.
                        nextSeed = (nextSeed ^ (nextSeed << 13));
                        nextSeed = (nextSeed ^ (nextSeed >>> 17));
                        nextSeed = (nextSeed ^ (nextSeed << 5));
                        seed = nextSeed;
                        // 取正值 → 转为 [0,1]，再乘宽度
                        x = (seed & 0x7fffffff) * 4.656613E-10f * w;
                        positions[i] = x;
                    }
                    speeds[i] = speed;
                    // points is filled as x, y pairs for Canvas.drawPoints in
                    // NoiseDotsView.onDraw.
                    points[px++] = x;
                    points[px++] = speed;
                }
                dots.seed = seed;

                // invalidate schedules onDraw with the new points, and the repost queues the next
                // step.
                dots.invalidate();
                dots.choreographer.postFrameCallback(this);
                return;

            case 2:
                // 在帧回调中执行封装的 Runnable
                FrameTask wrapper = (FrameTask) target;
                // The task runs once; this mode does not repost.
                wrapper.task.run();
                return;

            default: {
                // 弹簧动画的帧调度
                FrameCallbackProvider dispatcher = (FrameCallbackProvider) target;
                ChatHolder chatHolder = dispatcher.owner;

                // Spring time is measured with uptimeMillis rather than frameTimeNanos, so elapsed
                // is in milliseconds.
                long now = SystemClock.uptimeMillis();

                AnimationScheduler anim = chatHolder.animationScheduler;
                long checkTime = SystemClock.uptimeMillis();
                // Slots may be null. They are skipped here and removed after the loop when
                // listDirty is set.
                for (int i = 0; i < anim.callbacks.size(); i++) {
                    SpringMotion d = (SpringMotion) anim.callbacks.get(i);
                    if (d == null) continue;

                    SimpleArrayMap pending = anim.delayedStarts;
                    // A motion with a start delay stays in delayedStarts and is not stepped until
                    // its time has passed. The entry is then removed, so later frames skip the
                    // check.
                    Long endAt = (Long) pending.getOrDefault(d, null);
                    if (endAt != null) {
                        if (endAt >= checkTime) continue; // 延迟未到，本帧跳过
                        pending.remove(d);
                    }
                    // The first frame of a motion only records the time and applies its current
                    // value; stepping from a zero timestamp would give a huge elapsed.
                    if (d.lastFrameTime == 0L) {
                        d.lastFrameTime = now;
                        d.applyValue(d.value);
                    } else {
                        long last = d.lastFrameTime;
                        long elapsed = now - last;
                        d.lastFrameTime = now;
                        // Float.MAX_VALUE marks that no new final position is waiting.
                        if (d.pendingFinalPosition != Float.MAX_VALUE) {
                            // 带目标值跳转的分段积分
                            // 1) 用旧终点步进一半时间
                            double endPos = d.params.finalPosition; // 当前弹簧终点
                            double curPos = d.value;
                            float curVel = d.velocity;
                            // Integer halving drops an odd millisecond: an elapsed of 17 steps 8
                            // ms toward the old end and 8 ms toward the new one.
                            long half = elapsed / 2L;
                            MotionState mid = d.params.advance(curPos, curVel, half);

                            // 2) 切换到新终点
                            SpringParams spring = d.params;
                            spring.finalPosition = d.pendingFinalPosition;
                            d.pendingFinalPosition = Float.MAX_VALUE;

                            // 3) 从中点再走一半时间
                            MotionState next = spring.advance(mid.value, mid.velocity, half);
                            d.value = next.value;
                            d.velocity = next.velocity;
                        } else {
                            MotionState next = d.params.advance(d.value, d.velocity, elapsed);
                            d.value = next.value;
                            d.velocity = next.velocity;
                        }
                        // 数值裁剪到有限范围
                        d.value = Math.min(d.value, Float.MAX_VALUE);
                        d.value = Math.max(d.value, -Float.MAX_VALUE);

                        // 阈值判定（是否已“收敛”）
                        float x = d.value;
                        float v = d.velocity;
                        SpringParams spring = d.params;
                        boolean done =
                            Math.abs(v) < spring.velocityThreshold && Math.abs(x - (float) spring.finalPosition) < spring.valueThreshold;

                        if (done) {
                            // 收敛：把当前值直接对齐到终点，速度清零
                            d.value = (float) d.params.finalPosition;
                            d.velocity = 0f;
                        }
                        // 再次裁剪
                        d.value = Math.min(d.value, Float.MAX_VALUE);
                        d.value = Math.max(d.value, -Float.MAX_VALUE);
                        // applyValue runs on every stepped frame; endAnimation follows only when
                        // the spring has settled.
                        d.applyValue(d.value); // 通知更新
                        if (done) {
                            d.endAnimation(); // 触发完成回调
                        }
                    }
                }

                if (anim.listDirty) {
                    // Removing from the back keeps the indices of entries not yet visited stable.
                    for (int i = anim.callbacks.size() - 1; i >= 0; --i) {
                        if (anim.callbacks.get(i) == null) anim.callbacks.remove(i);
                    }
                    anim.listDirty = false;
                }

                // 如果仍有动画在等待，安排下一帧
                if (anim.callbacks.size() > 0) {
                    if (anim.frameProvider == null) {
                        anim.frameProvider = new FrameCallbackProvider(anim.frameOwner);
                    }
                    FrameCallbackProvider provider = anim.frameProvider;
                    provider.choreographer.postFrameCallback(provider.frameCallback);
                }
                return;
            }
        }
    }
}
