// Stand-in for appcompat's AppCompatSpinner.DropdownPopup (mVisibleRect is private, computeContentWidth() is package-private)
package app.widget;

import android.graphics.Rect;
import android.view.View;

public class DropDownPopup {
    public final View anchor;
    public final Rect visibleRect = new Rect();
    public int contentWidth;
    public boolean showing;

    public DropDownPopup(View anchor) {
        this.anchor = anchor;
    }

    public void computeContentWidth() {
        contentWidth = anchor.getWidth();
    }

    public void show() {
        showing = true;
    }

    public void dismiss() {
        showing = false;
    }
}
