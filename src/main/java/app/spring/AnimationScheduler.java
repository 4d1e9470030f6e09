package app.spring;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

import app.holder.ChatHolder;
import app.support.FrameCallbackProvider;

/** Runs the springs of the main thread on the display's frames (the model of dynamicanimation's AnimationHandler). */
public final class AnimationScheduler {
    public static final AnimationScheduler instance = new AnimationScheduler();

    public final ArrayList<Object> callbacks = new ArrayList<>();
    public final SimpleArrayMap<Object, Long> delayedStarts = new SimpleArrayMap<>();
    public boolean listDirty;
    public final ChatHolder frameOwner = new ChatHolder(this);
    public FrameCallbackProvider frameProvider;

    public void add(SpringMotion motion) {
        if (callbacks.isEmpty()) {
            if (frameProvider == null)
                frameProvider = new FrameCallbackProvider(frameOwner);
            frameProvider.choreographer.postFrameCallback(frameProvider.frameCallback);
        }
        if (!callbacks.contains(motion))
            callbacks.add(motion);
    }

    public void remove(SpringMotion motion) {
        delayedStarts.remove(motion);
        int i = callbacks.indexOf(motion);
        if (i >= 0) {
            callbacks.set(i, null);
            listDirty = true;
        }
    }
}
