// Stand-in for appcompat's androidx.appcompat.view.menu.CascadingMenuPopup (package-private)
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
