// Stand-in for Material's text-field EndCompoundLayout (a newer Material than 1.1.0): a library internal that
// app/widget/AttachStateListener.java references; only the members it uses.
package app.input;

import android.view.accessibility.AccessibilityManager;

import androidx.core.view.accessibility.AccessibilityManagerCompat;

public final class InputEndLayout {
    public AccessibilityManagerCompat.TouchExplorationStateChangeListener explorationListener;
    public AccessibilityManager accessibilityManager;
    public boolean attached;

    public boolean isAttachedToWindow() {
        return attached;
    }
}
