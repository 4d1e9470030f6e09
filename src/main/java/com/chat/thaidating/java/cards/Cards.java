package com.chat.thaidating.java.cards;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import app.animation.ScrollAnimator;

/**
 * The swipe deck of the matching tab: a RecyclerView whose {@link CardsLayout} stacks the cards. A card is swiped
 * away by the finger (past 30 % of the width or height) or by {@link #swipe()}, and brought back by
 * {@link #scrollToCard(int)}.
 */
public final class Cards extends RecyclerView {
    public CardState cardState = new CardState();
    public float downX, downY;
    public View dragged;

    public Cards(Context context) {
        this(context, null);
    }

    public Cards(Context context, AttributeSet attrs) {
        super(context, attrs);
        setItemAnimator(null);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof CardsLayout)
            cardState = ((CardsLayout) layout).state;
    }

    public CardsLayout cardsLayout() {
        return getLayoutManager() instanceof CardsLayout ? (CardsLayout) getLayoutManager() : null;
    }

    /** Swipes the top card away as {@code cardsLayout.swipeSetting} says (right when none is set). */
    public void swipe() {
        CardsLayout layout = cardsLayout();
        if (layout == null || cardState.status != 0)
            return;
        View top = layout.topView();
        if (top == null)
            return;
        ScrollAnimator setting = layout.swipeSetting;
        swipeAway(layout, top, setting == null ? 2 : setting.direction, setting);
    }

    public void swipeAway(CardsLayout layout, View top, int direction, ScrollAnimator setting) {
        cardState.status = 2;
        float w = getWidth() * 1.5f, h = getHeight() * 1.5f;
        float x = direction == 1 ? -w : direction == 2 ? w : top.getTranslationX();
        float y = direction == 3 ? -h : direction == 4 ? h : top.getTranslationY();
        top.animate().translationX(x).translationY(y)
                .rotation(direction == 1 ? -layout.maxDegree : direction == 2 ? layout.maxDegree : 0f)
                .setDuration(setting == null ? 200 : setting.duration)
                .setInterpolator(setting == null ? null : setting.interpolator)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        top.animate().setListener(null);
                        cardState.status = 0;
                        cardState.topPosition++;
                        requestLayout();
                        layout.listener.onCardSwiped(direction);
                    }
                }).start();
    }

    /** Brings the deck back to {@code position} (a rewind when it is the card before the top one). */
    public void scrollToCard(int position) {
        CardsLayout layout = cardsLayout();
        Adapter<?> adapter = getAdapter();
        if (layout == null || adapter == null || position < 0 || position >= adapter.getItemCount()
                || position == cardState.topPosition || cardState.status != 0)
            return;
        boolean rewind = position < cardState.topPosition;
        cardState.topPosition = position;
        requestLayout();
        if (!rewind)
            return;
        ScrollAnimator setting = layout.rewindSetting;
        cardState.status = 2;
        post(() -> {
            View top = layout.topView();
            if (top == null) {
                cardState.status = 0;
                return;
            }
            int from = setting == null ? 4 : setting.direction;
            top.setTranslationX(from == 1 ? -getWidth() : from == 2 ? getWidth() : 0);
            top.setTranslationY(from == 3 ? -getHeight() : from == 4 ? getHeight() : 0);
            top.animate().translationX(0).translationY(0).rotation(0)
                    .setDuration(setting == null ? 200 : setting.duration)
                    .setInterpolator(setting == null ? new DecelerateInterpolator() : setting.interpolator)
                    .withEndAction(() -> cardState.status = 0).start();
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return cardsLayout() != null || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        CardsLayout layout = cardsLayout();
        if (layout == null)
            return super.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = cardState.status == 0 ? layout.topView() : null;
                if (dragged != null) {
                    cardState.status = 1;
                    downX = e.getX();
                    downY = e.getY();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null)
                    layout.drag(dragged, e.getX() - downX, e.getY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged == null)
                    return true;
                View top = dragged;
                dragged = null;
                float dx = e.getX() - downX, dy = e.getY() - downY;
                cardState.status = 0;
                if (Math.abs(dx) >= Math.abs(dy) && Math.abs(dx) > getWidth() * layout.swipeThreshold) {
                    swipeAway(layout, top, dx < 0 ? 1 : 2, layout.swipeSetting);
                } else if (dy < 0 && -dy > getHeight() * layout.swipeThreshold) {
                    swipeAway(layout, top, 3, layout.swipeSetting);
                } else {
                    if (Math.abs(dx) < 10 && Math.abs(dy) < 10)
                        top.performClick();
                    top.animate().translationX(0).translationY(0).rotation(0).setDuration(150).start();
                }
                return true;
        }
        return true;
    }
}
