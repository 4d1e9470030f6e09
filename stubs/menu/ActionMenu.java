// Stand-in for AppCompat's MenuBuilder: close and performItemAction.
package menu;

import android.view.MenuItem;

public interface ActionMenu {
    void close(boolean allMenusAreClosing);

    boolean performAction(MenuItem item, Object presenter, int flags);
}
