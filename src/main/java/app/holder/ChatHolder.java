package app.holder;

import app.spring.AnimationScheduler;

/** Hands the frames to the spring scheduler it belongs to. */
public final class ChatHolder {
    public final AnimationScheduler animationScheduler;

    public ChatHolder(AnimationScheduler animationScheduler) {
        this.animationScheduler = animationScheduler;
    }
}
