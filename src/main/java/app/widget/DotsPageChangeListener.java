/*
 * Drives the DotsIndicator's position and width springs from ViewPager scroll callbacks. Both
 * spring targets are reset and both springs are started on every scroll callback.
 */
package app.widget;

import androidx.viewpager.widget.ViewPager;
import app.spring.SpringMotion;

import com.chat.thaidating.java.DotsIndicator;

public final class DotsPageChangeListener
extends ViewPager.SimpleOnPageChangeListener {
    public final DotsIndicator indicator;
    public final int spacing;

    public DotsPageChangeListener(DotsIndicator dotsIndicator, int spacing) {
        this.indicator = dotsIndicator;
        this.spacing = spacing;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float targetX;
        float targetWidth;
        // Offsets below 0.1 pin the indicator to the current dot and offsets above 0.9 pin it to
        // the next dot. In between, it stays at the current dot and stretches toward the next.
        // With spacing 30, startX 10, width 12 and position 2, offset 0.5 targets x 70 and width
        // 27, while offset 0.95 targets x 100 and width 12.
        if (positionOffset < 0.1f) {
            int startX = this.indicator.startX;
            targetX = position * this.spacing + startX;
            targetWidth = this.indicator.indicatorWidth;
        } else if (positionOffset <= 0.9f) {
            targetX = position * this.spacing + this.indicator.startX;
            targetWidth = this.spacing * positionOffset + this.indicator.indicatorWidth;
        } else {
            int startX = this.indicator.startX;
            int nextPosition = position + 1;
            targetX = nextPosition * this.spacing + startX;
            targetWidth = this.indicator.indicatorWidth;
        }
        SpringMotion positionSpring = this.indicator.positionSpring;
        positionSpring.params.finalPosition = targetX;
        this.indicator.widthSpring.params.finalPosition = targetWidth;
        positionSpring.start();
        this.indicator.widthSpring.start();
    }
}
