// Stand-in for appcompat's androidx.appcompat.widget.AppCompatSpinner internals (getInternalPopup() and mPopup are not public)
package app.widget;

import android.content.Context;
import android.view.View;

public class SpinnerView extends View {
    public static class Popup {
        public boolean showing;

        public boolean isShowing() {
            return showing;
        }

        public void show(int textDirection, int textAlignment) {
            showing = true;
        }
    }

    public final Popup popup = new Popup();

    public SpinnerView(Context context) {
        super(context);
    }

    public Popup getInternalPopup() {
        return popup;
    }
}
