/*
 * Page listener shared by two hosts, chosen by kind: kind 1 reports the selected page to the
 * registration intro activity, and kind 0 slides the carousel's page indicator while the user
 * scrolls. Any other kind ignores both events.
 */
package app.widget;

import android.view.KeyEvent;

import com.chat.thaidating.Register.RegistrationIntroActivity;
import com.chat.thaidating.java.Carousel;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public PageChangeListener(KeyEvent.Callback target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageSelected(int position) {
        switch (kind) {
            case 1: {
                RegistrationIntroActivity activity = (RegistrationIntroActivity) target;
                activity.currentPage = position;
                activity.updatePage();
                break;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (kind) {
            case 0: {
                Carousel carousel = (Carousel) target;
                // The indicator moves between dots in proportion to the scroll offset; e.g.
                // dotCenters[1] 60, dotSpacing 30 and offset 0.5 give 75.
                float offset = carousel.dotCenters[position] + carousel.dotSpacing * positionOffset;
                float minX = Math.min(carousel.indicatorX, offset) - carousel.dotRadius;
                float maxX = Math.max(carousel.indicatorX, offset) + carousel.dotRadius;
                carousel.currentPage = (byte) position;
                carousel.pageOffset = positionOffset;
                carousel.indicatorX = offset;
                // Only the strip spanning the old and new positions, widened by the dot radius, is
                // redrawn; from 60 to 75 with radius 5 that is x 55 to 80.
                carousel.indicatorView.invalidate((int) minX, 0, (int) maxX, carousel.indicatorView.getHeight());
                break;
            }
        }
    }
}
