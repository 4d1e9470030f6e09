package app.spring;

/** A damped spring pulling towards {@link #finalPosition} (the model of androidx.dynamicanimation's SpringForce). */
public final class SpringParams {
    public double finalPosition;
    public double stiffness = 300.0;
    public double dampingRatio = 1.0;
    public float valueThreshold = 0.75f;
    public float velocityThreshold = 0.75f * 62.5f;
    public final MotionState state = new MotionState();

    /** Moves the spring {@code timeElapsed} ms on from {@code lastValue}/{@code lastVelocity}. */
    public MotionState advance(double lastValue, float lastVelocity, long timeElapsed) {
        double t = timeElapsed / 1000.0;
        double x0 = lastValue - finalPosition;
        double w = Math.sqrt(stiffness);
        double x, v;
        if (dampingRatio > 1) {
            double root = Math.sqrt(dampingRatio * dampingRatio - 1);
            double gMinus = -dampingRatio * w - w * root;
            double gPlus = -dampingRatio * w + w * root;
            double b = (gMinus * x0 - lastVelocity) / (gMinus - gPlus);
            double a = x0 - b;
            x = a * Math.exp(gMinus * t) + b * Math.exp(gPlus * t);
            v = a * gMinus * Math.exp(gMinus * t) + b * gPlus * Math.exp(gPlus * t);
        } else if (dampingRatio == 1) {
            double b = lastVelocity + w * x0;
            double e = Math.exp(-w * t);
            x = (x0 + b * t) * e;
            v = (x0 + b * t) * e * -w + b * e;
        } else {
            double wd = w * Math.sqrt(1 - dampingRatio * dampingRatio);
            double sinC = (dampingRatio * w * x0 + lastVelocity) / wd;
            double e = Math.exp(-dampingRatio * w * t);
            x = e * (x0 * Math.cos(wd * t) + sinC * Math.sin(wd * t));
            v = x * -w * dampingRatio + e * (-wd * x0 * Math.sin(wd * t) + wd * sinC * Math.cos(wd * t));
        }
        state.value = (float) (x + finalPosition);
        state.velocity = (float) v;
        return state;
    }
}
