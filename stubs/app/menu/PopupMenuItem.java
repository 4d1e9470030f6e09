/*
 * Stand-in for appcompat's CascadingMenuPopup.CascadingMenuInfo: one cascaded menu window of a PopupMenuPanel.
 */
package app.menu;

public class PopupMenuItem {
    public final PopupWindowPanel.Window window = new PopupWindowPanel.Window();
}
