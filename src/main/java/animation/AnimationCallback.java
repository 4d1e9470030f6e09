/*
 * Listens to view property animations in one of two modes set by the constructor. In group mode it
 * passes the first start of a run to the group's listener and counts end callbacks until every
 * animator in the group has ended, then reports the end and resets its counters and the group's
 * started flag. In view mode it shows the holder's view on start and, unless the animation was
 * cancelled, applies the stored visibility on end.
 */
package animation;

import view.AnimationListener;
import widget.ViewHolder;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public final class AnimationCallback extends ViewPropertyAnimatorListenerAdapter {
    // 0: reports to an AnimationGroup, 1: toggles a view's visibility
    public final int kind;
    public final Object owner;
    /**
     * Group mode: set once the start of the current run has been reported. View mode: set by a
     * cancel so the end callback leaves visibility alone.
     */
    public boolean ended;
    /**
     * Group mode: ends seen so far, so three animators need three ends before the listener hears
     * of it. View mode: the visibility value applied on end.
     */
    public int count;

    public AnimationCallback(AnimationGroup owner) {
        this.kind = 0;
        this.owner = owner;
        this.ended = false;
        this.count = 0;
    }

    public AnimationCallback(ViewHolder owner, int count) {
        this.kind = 1;
        this.owner = owner;
        this.count = count;
        this.ended = false;
    }

    // Animation end
    @Override
    public final void onAnimationEnd(View view) {
        switch (kind) {
            case 0: {
                count++;
                AnimationGroup data = (AnimationGroup) owner;
                if (count == data.animators.size()) {
                    AnimationListener listener = data.listener;
                    if (listener != null) listener.onAnimationEnd();
                    count = 0;
                    ended = false;
                    data.started = false;
                }
                break;
            }
            default:
                if (!ended) ((ViewHolder) owner).view.setVisibility(count);
        }
    }

    // Animation cancel
    @Override
    public void onAnimationCancel(View view) {
        switch (kind) {
            case 1 -> ended = true;
            default -> {
            }
        }
    }

    // Animation start
    @Override
    public final void onAnimationStart(View view) {
        switch (kind) {
            case 0: {
                if (!ended) {
                    ended = true;
                    AnimationListener listener = ((AnimationGroup) owner).listener;
                    if (listener != null) listener.onAnimationStart();
                }
                break;
            }
            default:
                ((ViewHolder) owner).view.setVisibility(android.view.View.VISIBLE);
        }
    }
}
