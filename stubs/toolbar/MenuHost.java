// Stand-in for appcompat's ToolbarActionBar
package toolbar;

import android.view.Window;

public class MenuHost {
    public static class ToolbarWrapper {
        public Toolbar toolbar;
    }

    public static class Toolbar {
        public androidx.appcompat.widget.ActionMenuView menuView;
    }

    public final ToolbarWrapper toolbarWrapper = new ToolbarWrapper();
    public Window.Callback windowCallback;
}
