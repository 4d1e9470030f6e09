package com.chat.thaidating.java;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.profile.ProfileActivityHolder;
import app.widget.CarouselAdapter;
import app.widget.CarouselClickListener;
import app.widget.CarouselDotsView;
import app.widget.CustomViewPager;
import app.widget.PageChangeListener;
import app.widget.ProfileActionCallback;
import app.widget.ProfileLoadCallback;

/**
 * The photo carousel of a profile: up to 9 photos in a pager, with dots under it where the active dot follows the
 * swipe. A tap on a photo opens the full-screen slider. The profile screen calls {@link #setPageCount(int)} and
 * {@link #setImageClickListener(ProfileActivityHolder)}.
 */
public final class Carousel extends FrameLayout {
    public static final int MAX_PAGES = 9;
    public static final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static final Paint activeDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    static {
        dotPaint.setColor(0x80FFFFFF);
        activeDotPaint.setColor(0xFFFFFFFF);
    }

    public int pageCount;
    public final ImageView[] imageViews = new ImageView[MAX_PAGES];
    public ProfileActionCallback actionCallback;
    public ProfileLoadCallback callback;
    public final float[] dotCenters = new float[MAX_PAGES];
    public float dotSpacing;
    public float dotRadius;
    public float indicatorX;
    public byte currentPage;
    public float pageOffset;
    public final CarouselDotsView indicatorView;
    public final CustomViewPager pager;
    public final CarouselAdapter adapter;

    public Carousel(Context context) {
        this(context, null);
    }

    public Carousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotRadius = 3.5f * density;
        dotSpacing = 14f * density;
        for (int i = 0; i < MAX_PAGES; i++) {
            imageViews[i] = new ImageView(context);
            imageViews[i].setOnClickListener(new CarouselClickListener(this, i));
        }
        pager = new CustomViewPager(context);
        adapter = new CarouselAdapter(this);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new PageChangeListener(this, 0));
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorView = new CarouselDotsView(this, context);
        addView(indicatorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Shows {@code count} photos (at most 9) of the host's photo list, from the first. */
    public void setPageCount(int count) {
        pageCount = Math.min(count, MAX_PAGES);
        currentPage = 0;
        pageOffset = 0f;
        adapter.notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        if (pageCount > 1 && indicatorView.width > 0)
            indicatorView.updateCenters();
        indicatorView.invalidate();
    }

    /** The profile screen whose photos the pages show and whose taps open the slider; the pages are bound again. */
    public void setImageClickListener(ProfileActivityHolder holder) {
        callback = holder;
        actionCallback = holder;
        pager.setAdapter(adapter);
        pager.setCurrentItem(currentPage, false);
    }
}
