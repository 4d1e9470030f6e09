// Stand-in for ConstraintLayout ConstraintSet: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package constraint;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

public final class PreferenceLoader {
    public final HashMap<Integer, ConstraintEntry> constraints = new HashMap<>();

    public static ConstraintEntry readConstraint(Context context, AttributeSet attrs, boolean override) {
        return new ConstraintEntry();
    }
}
