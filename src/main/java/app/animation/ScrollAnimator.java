package app.animation;

import android.view.animation.Interpolator;

/**
 * How the card deck animates one card: a swipe away or a rewind back. Direction codes: 1 left, 2 right, 3 top,
 * 4 bottom; duration in ms.
 */
public final class ScrollAnimator {

    public final int direction;
    public final int duration;
    public final Interpolator interpolator;

    public ScrollAnimator(int direction, int duration, Interpolator interpolator) {
        this.direction = direction;
        this.duration = duration;
        this.interpolator = interpolator;
    }
}
