package app.widget;

import android.view.Choreographer;

/**
 * Choreographer frame callback keeping banner animations on the display clock.
 */
public final class BannerFrameCallback implements Choreographer.FrameCallback {
    public final PromoBannerView owner;

    public BannerFrameCallback(PromoBannerView owner) {
        this.owner = owner;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        PromoBannerView owner = this.owner;
        // The loop runs only while running is set. onDetachedFromWindow clears it, so a frame
        // already queued draws once more and does not re-post.
        if (owner.running) {
            // elapsed time in units of 2^20 ns (about 1 ms)
            int relTime = (int)((frameTimeNanos - owner.startTime) >>> 20);
            // Crown: rotation oscillation
            owner.crownView.setRotation(BannerUtils.sineTable[(relTime >> 7) & 511] * 15.0F);
            // Title: breathing alpha
            owner.titleView.setAlpha(0.9F + BannerUtils.sineTable[(relTime >> 6) & 511] * 0.1F);
            // Sparkle: pulsing scale and alpha
            float sparkleScale = 1.0F + BannerUtils.sineTable[(relTime >> 8) & 511] * 0.15F;
            owner.sparkleView.setScaleX(sparkleScale);
            owner.sparkleView.setScaleY(sparkleScale);
            // Uses the same table index as the scale above, so alpha and size pulse in step.
            owner.sparkleView.setAlpha(0.85F + BannerUtils.sineTable[(relTime >> 8) & 511] * 0.15F);
            // A frame callback fires only once, so it re-posts itself to get the next frame.
            owner.choreographer.postFrameCallback(owner.frameCallback);
        }
    }
}
