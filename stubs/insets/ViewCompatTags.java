// Stand-in for androidx.core ViewCompat (window insets dispatch, view map): a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package insets;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewCompatTags {
    public static final WeakHashMap viewMap = new WeakHashMap();

    public static WindowInsets2 applyInsets(View view, WindowInsets2 insets) {
        return insets;
    }

    public static WindowInsets2 dispatchInsets(View view, WindowInsets2 insets) {
        return insets;
    }
}
