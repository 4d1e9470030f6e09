// Stand-in for appcompat's MenuPresenter.Callback (onCloseMenu, onOpenSubMenu)
package menu;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuPresenter {
    void closeMenu(MenuBuilder menu, boolean allMenusAreClosing);

    boolean openMenuR(MenuBuilder subMenu);
}
