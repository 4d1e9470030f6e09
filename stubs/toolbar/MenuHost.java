/*
 * Stand-in for appcompat's ToolbarActionBar: its decor toolbar and window callback.
 */
package toolbar;

import android.view.Window;

public class MenuHost {
    /** Stand-in for appcompat's ToolbarWidgetWrapper: the wrapped toolbar. */
    public static class ToolbarWrapper {
        public Toolbar toolbar;
    }

    /** Stand-in for appcompat's Toolbar internals: its menu view. */
    public static class Toolbar {
        public androidx.appcompat.widget.ActionMenuView menuView;
    }

    public final ToolbarWrapper toolbarWrapper = new ToolbarWrapper();
    public Window.Callback windowCallback;
}
