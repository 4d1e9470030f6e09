package app.swipe;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

/** Shared interpolators of the card deck animations. */
public final class Interpolators {

    public static final DecelerateInterpolator decelerate = new DecelerateInterpolator();
    public static final AccelerateInterpolator accelerate = new AccelerateInterpolator();

    private Interpolators() {
    }
}
