// Stand-in for appcompat's CascadingMenuPopup.CascadingMenuInfo
package app.menu;

public class PopupMenuItem {
    public final PopupWindowPanel.Window window = new PopupWindowPanel.Window();
}
