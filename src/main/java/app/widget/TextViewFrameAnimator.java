/*
 * Base for TextView animations stepped once per Choreographer frame. The constructor wires up a
 * mode-0 ChoreographerFrameCallback and a mode-0 AttachStateListener, so the loop runs while the
 * view is attached and startTime restarts on each attach. Subclasses only implement
 * doAnimationFrame.
 */
package app.widget;

import android.view.Choreographer;
import android.widget.TextView;

// Choreographer 帧回调驱动的 TextView 动画器
public abstract class TextViewFrameAnimator {
    public final TextView textView;
    public final Choreographer choreographer;
    public final ChoreographerFrameCallback frameCallback;
    /**
     * The frame callback reads this flag before each step and each repost.
     */
    public boolean running;
    public long startTime;

    public TextViewFrameAnimator(TextView textView) {
        this.textView = textView;
        this.choreographer = Choreographer.getInstance();
        this.frameCallback = new ChoreographerFrameCallback(this, 0);
        
        textView.addOnAttachStateChangeListener(new AttachStateListener(this, 0));
        
        // A view that is already attached gets no attach event, so the loop starts here. The first
        // frame comes on a later frame, after subclass constructors have set their fields.
        if (textView.isAttachedToWindow()) {
            this.running = true;
            startTime = System.nanoTime();
            choreographer.postFrameCallback(frameCallback);
        }
    }

    public abstract void doAnimationFrame(long frameTimeNanos);
}
