// Stand-in for AppCompat's ToolbarWidgetWrapper (its toolbar view): a library internal that
// animation/AnimationCallback.java references.
package widget;

import android.view.View;

public final class ViewHolder {
    public View view;
}
