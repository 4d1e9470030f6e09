// Stand-in for ConstraintLayout ConstraintSet.Constraint: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package constraint;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

public final class ConstraintEntry {
    public int viewId;
    public final Layout layout = new Layout();
    public final PropertySet propertySet = new PropertySet();
    public final Transform transform = new Transform();
    public final Motion motion = new Motion();
    public final HashMap<String, Object> customAttributes = new HashMap<>();

    public static final class Layout {
        public boolean isGuideline;
        public int helperType;

        public void loadLayout(Context context, AttributeSet attrs) {
        }
    }

    public static final class PropertySet {
        public void loadProperties(Context context, AttributeSet attrs) {
        }
    }

    public static final class Transform {
        public void loadTransform(Context context, AttributeSet attrs) {
        }
    }

    public static final class Motion {
        public void loadMotion(Context context, AttributeSet attrs) {
        }
    }
}
