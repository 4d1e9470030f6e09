// Stand-in for AppCompat's CascadingMenuPopup.CascadingMenuInfo: the menu it shows.
package menu;

public class PopupMenuItem {
    public ActionMenu parentMenu;
}
