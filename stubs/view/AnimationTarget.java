// Stand-in for androidx.core ViewPropertyAnimatorCompat (its view reference and the calls the set makes): a library
// internal that animation/AnimationGroup.java references.
package view;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

import java.lang.ref.WeakReference;

public final class AnimationTarget {
    public final WeakReference<View> viewRef;
    public ViewPropertyAnimatorListener listener;

    public AnimationTarget(View view) {
        viewRef = new WeakReference<>(view);
    }

    public void cancel() {
        View v = viewRef.get();
        if (v != null)
            v.animate().cancel();
    }

    public void setStartDelay(long delay) {
        View v = viewRef.get();
        if (v != null)
            v.animate().setStartDelay(delay);
    }

    public void setListener(ViewPropertyAnimatorListener listener) {
        this.listener = listener;
    }
}
