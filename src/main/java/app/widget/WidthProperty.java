/*
 * Exposes a view's layout width as a float property that animations can drive.
 */
package app.widget;

import android.util.FloatProperty;
import android.view.View;

public final class WidthProperty extends FloatProperty<View> {
    public WidthProperty() {
        super("width");
    }

    @Override
    public void setValue(View v, float value) {
        // The float is truncated to whole pixels, and requestLayout makes the new width take
        // effect.
        v.getLayoutParams().width = (int) value;
        v.requestLayout();  // 通知重新布局
    }

    @Override
    public Float get(View v) {
        // Returns the raw layout value, which can be MATCH_PARENT (−1) or WRAP_CONTENT (−2) rather
        // than a measured width.
        return (float) v.getLayoutParams().width;
    }
}
