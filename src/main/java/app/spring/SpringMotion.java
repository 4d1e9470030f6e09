package app.spring;

import android.util.Property;
import android.view.View;

/** Animates one property of a view with a spring (the model of dynamicanimation's SpringAnimation). */
public final class SpringMotion {
    public final View target;
    public final Property<View, Float> property;
    public final SpringParams params = new SpringParams();
    public long lastFrameTime;
    public float value;
    public float velocity;
    public float pendingFinalPosition = Float.MAX_VALUE;
    public boolean running;

    public SpringMotion(View target, Property<View, Float> property) {
        this.target = target;
        this.property = property;
    }

    public void start() {
        if (running)
            return;
        running = true;
        value = property.get(target);
        lastFrameTime = 0L;
        AnimationScheduler.instance.add(this);
    }

    public void applyValue(float v) {
        property.set(target, v);
    }

    public void endAnimation() {
        running = false;
        velocity = 0f;
        AnimationScheduler.instance.remove(this);
    }
}
