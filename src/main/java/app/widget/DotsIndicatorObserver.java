/*
 * Whenever the pager's adapter reports a data change, the DotsIndicator is rebuilt for its
 * ViewPager by calling setViewPager again, so the indicator reflects the changed data.
 */
package app.widget;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

import com.chat.thaidating.java.DotsIndicator;

public final class DotsIndicatorObserver
extends DataSetObserver {
    public final ViewPager pager;
    public final DotsIndicator indicator;

    public DotsIndicatorObserver(DotsIndicator dotsIndicator, ViewPager viewPager) {
        this.indicator = dotsIndicator;
        this.pager = viewPager;
    }

    @Override
    public void onChanged() {
        this.indicator.setViewPager(this.pager);
    }
}
