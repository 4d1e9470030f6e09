// Stand-in for androidx.core AccessibilityManagerCompat.TouchExplorationStateChangeListenerWrapper (package-private
// in the library): a library internal that app/widget/AttachStateListener.java references. Equal by the wrapped
// listener, so a remove finds what an add registered.
package app.compat;

import android.view.accessibility.AccessibilityManager;

import androidx.core.view.accessibility.AccessibilityManagerCompat;

public final class TouchExplorationListenerWrapper implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final AccessibilityManagerCompat.TouchExplorationStateChangeListener listener;

    public TouchExplorationListenerWrapper(AccessibilityManagerCompat.TouchExplorationStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int hashCode() {
        return listener.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TouchExplorationListenerWrapper && ((TouchExplorationListenerWrapper) o).listener.equals(listener);
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        listener.onTouchExplorationStateChanged(enabled);
    }
}
