/*
 * Thin AtomicBoolean subclass whose only addition is a constructor taking the initial value.
 */
package app.profile;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ProfileFlag extends AtomicBoolean {
    public ProfileFlag(boolean initialValue) {
        super(initialValue);
    }
}
