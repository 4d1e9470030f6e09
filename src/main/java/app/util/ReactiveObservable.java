package app.util;

import android.view.View;
import android.view.ViewGroup;

/** View-binding lookup: the first descendant of a root view that carries an id. */
public final class ReactiveObservable {

    public static View findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i).findViewById(id);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
