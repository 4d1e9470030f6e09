/*
 * Stand-in for appcompat's androidx.appcompat.view.menu.CascadingMenuPopup (package-private): the menu popup whose
 * global-layout listener re-shows or dismisses its cascaded windows. Only the members the first commit calls.
 */
package app.menu;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

public class PopupMenuPanel {
    public final ArrayList<PopupMenuItem> showingMenus = new ArrayList<>();
    public View shownAnchorView;
    public ViewTreeObserver viewTreeObserver;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    public boolean showing;

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        showing = false;
        for (PopupMenuItem item : showingMenus) item.window.dismiss();
        showingMenus.clear();
    }
}
