// Stand-in for AppCompat's CascadingMenuPopup: its dismiss guard.
package menu;

public class PopupHost {
    public boolean ignoreDismiss;
}
