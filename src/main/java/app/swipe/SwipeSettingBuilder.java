package app.swipe;

import android.view.animation.Interpolator;

import app.animation.ScrollAnimator;

/** Builds the animation of a card swiped away (direction 1 left, 2 right, 3 top, 4 bottom; duration in ms). */
public final class SwipeSettingBuilder {

    public int direction = 2;
    public int duration = 200;
    public Interpolator interpolator = Interpolators.accelerate;

    public ScrollAnimator build() {
        return new ScrollAnimator(direction, duration, interpolator);
    }
}
