/*
 * ViewPager subclass that adds only a context constructor and no behavior.
 */
package app.widget;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

public final class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) {
        super(context);
    }
}
