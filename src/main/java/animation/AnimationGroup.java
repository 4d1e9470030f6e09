/*
 * Runs a set of view animations together, applying an optional shared start delay, interpolator
 * and completion callback to each before starting it. The started flag turns repeated start or
 * cancel calls into no-ops, and the shared callback clears it once all animators have ended.
 */
package animation;

import view.AnimationListener;
import view.AnimationTarget;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public final class AnimationGroup {
    public final ArrayList animators = new ArrayList();
    public boolean started;
    public AnimationListener listener;
    /**
     * Negative means no delay; only values of zero or more are passed on.
     */
    public long startDelay = -1;
    public Interpolator interpolator;
    public final AnimationCallback callback = new AnimationCallback(this);

    public final void cancel() {
        if (!started) return;
        for (AnimationTarget data : (ArrayList<AnimationTarget>) animators) {
            data.cancel();
        }
        started = false;
    }

    public final void start() {
        if (started) return;
        for (AnimationTarget data : (ArrayList<AnimationTarget>) animators) {
            if (startDelay >= 0) data.setStartDelay(startDelay);
            if (interpolator != null) {
                View view = (View) data.viewRef.get();
                if (view != null) view.animate().setInterpolator(interpolator);
            }
            if (listener != null) data.setListener(callback);
            View view = (View) data.viewRef.get();
            if (view != null) view.animate().start();
        }
        started = true;
    }
}
