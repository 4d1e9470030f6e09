// Stand-in for appcompat's MenuPresenter.Callback (onCloseMenu, onOpenSubMenu)
package menu;

public interface MenuPresenter {
    void closeMenu(MenuBuilder menu, boolean allMenusAreClosing);

    boolean openMenuR(MenuBuilder subMenu);
}
