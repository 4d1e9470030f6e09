package app.support;

import android.view.Choreographer;

import app.holder.ChatHolder;
import app.widget.ChoreographerFrameCallback;

/** The Choreographer and the frame callback (mode 3) that step the springs of {@code owner}. */
public final class FrameCallbackProvider {
    public final ChatHolder owner;
    public final Choreographer choreographer = Choreographer.getInstance();
    public final ChoreographerFrameCallback frameCallback = new ChoreographerFrameCallback(this, 3);

    public FrameCallbackProvider(ChatHolder owner) {
        this.owner = owner;
    }
}
