package com.chat.thaidating.java;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.spring.SpringMotion;
import app.widget.DotsIndicatorObserver;
import app.widget.DotsPageChangeListener;
import app.widget.WidthProperty;

/**
 * Page dots under a ViewPager: one dot per page and a "worm" pill over the current one that slides to the next
 * page and stretches while the page is dragged, driven by two springs (x position and width).
 */
public final class DotsIndicator extends FrameLayout {
    public final LinearLayout dots;
    public final View pill;
    public final int dotSize, dotMargin;
    public int startX;
    public int indicatorWidth;
    public final SpringMotion positionSpring;
    public final SpringMotion widthSpring;
    public ViewPager pager;
    public DotsPageChangeListener pageListener;
    public DotsIndicatorObserver adapterObserver;
    public PagerAdapter observedAdapter;

    public DotsIndicator(Context context) {
        this(context, null);
    }

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = (int) (8 * density);
        dotMargin = (int) (4 * density);
        indicatorWidth = dotSize;
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        pill = new View(context);
        pill.setBackground(shape(0xFFFFFFFF));
        addView(pill, new LayoutParams(dotSize, dotSize, Gravity.CENTER_VERTICAL));
        positionSpring = new SpringMotion(pill, View.TRANSLATION_X);
        widthSpring = new SpringMotion(pill, new WidthProperty());
    }

    public GradientDrawable shape(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(dotSize / 2f);
        return d;
    }

    /** Builds one dot per page of {@code viewPager} and follows its scrolling. */
    public void setViewPager(ViewPager viewPager) {
        if (pager != null && pageListener != null)
            pager.removeOnPageChangeListener(pageListener);
        pager = viewPager;
        dots.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            dot.setBackground(shape(0x80FFFFFF));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
            lp.setMargins(dotMargin, 0, dotMargin, 0);
            dots.addView(dot, lp);
        }
        startX = dotMargin;
        int spacing = dotSize + 2 * dotMargin;
        pageListener = new DotsPageChangeListener(this, spacing);
        viewPager.addOnPageChangeListener(pageListener);
        if (adapter != null && adapter != observedAdapter) {
            if (observedAdapter != null && adapterObserver != null)
                observedAdapter.unregisterDataSetObserver(adapterObserver);
            adapterObserver = new DotsIndicatorObserver(this, viewPager);
            adapter.registerDataSetObserver(adapterObserver);
            observedAdapter = adapter;
        }
        pill.setVisibility(count > 1 ? VISIBLE : GONE);
        pill.setTranslationX(startX + viewPager.getCurrentItem() * spacing);
        pill.getLayoutParams().width = indicatorWidth;
        pill.requestLayout();
    }
}
