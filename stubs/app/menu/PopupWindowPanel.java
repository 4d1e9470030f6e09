// Stand-in for appcompat's androidx.appcompat.view.menu.StandardMenuPopup (package-private)
package app.menu;

import android.view.View;
import android.view.ViewTreeObserver;

public class PopupWindowPanel {
    public static class Window {
        public boolean modal;
        public boolean showing;

        public void show() {
            showing = true;
        }

        public void dismiss() {
            showing = false;
        }
    }

    public final Window popup = new Window();
    public View shownAnchorView;
    public ViewTreeObserver viewTreeObserver;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    public boolean isShowing() {
        return popup.showing;
    }

    public void dismiss() {
        popup.dismiss();
    }
}
