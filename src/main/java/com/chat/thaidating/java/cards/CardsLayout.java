package com.chat.thaidating.java.cards;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.animation.ScrollAnimator;
import app.matching.DataRepository;

/**
 * Lays the adapter's cards out as a stack: the top card full size, up to {@code visibleCount - 1} cards under it,
 * each a little smaller and lower. The finger-dragged top card leans by up to {@code maxDegree}; a finished swipe is
 * reported to {@code listener.onCardSwiped(direction)} (1 left, 2 right, 3 top, 4 bottom).
 */
public final class CardsLayout extends RecyclerView.LayoutManager {
    public final DataRepository listener;
    public final CardState state = new CardState();
    public int visibleCount = 3;
    public float maxDegree = 20f;
    public float degreeStep;
    public float scaleInterval = 0.95f;
    public float translationInterval = 8f;
    public float swipeThreshold = 0.3f;
    /** The animation of the next swipe (button or programmatic), and of a rewind. */
    public ScrollAnimator swipeSetting;
    public ScrollAnimator rewindSetting;

    public CardsLayout(DataRepository listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State rvState) {
        detachAndScrapAttachedViews(recycler);
        int count = rvState.getItemCount();
        if (state.topPosition > count)
            state.topPosition = count;
        float density = 1f;
        int last = Math.min(count, state.topPosition + visibleCount) - 1;
        for (int position = last; position >= state.topPosition; position--) {
            View card = recycler.getViewForPosition(position);
            addView(card);
            measureChildWithMargins(card, 0, 0);
            layoutDecoratedWithMargins(card, getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            density = card.getResources().getDisplayMetrics().density;
            int depth = position - state.topPosition;
            float scale = (float) Math.pow(scaleInterval, depth);
            card.setTranslationX(0f);
            card.setTranslationY(depth * translationInterval * density);
            card.setRotation(0f);
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setAlpha(1f);
        }
    }

    /** The view of the top card, or null when the deck is empty. */
    public View topView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null && getPosition(child) == state.topPosition)
                return child;
        }
        return null;
    }

    /** Moves the top card with the finger ({@code dx}, {@code dy} from its place) and leans it. */
    public void drag(View top, float dx, float dy) {
        top.setTranslationX(dx);
        top.setTranslationY(dy);
        top.setRotation(getWidth() == 0 ? 0f : maxDegree * dx / getWidth());
    }
}
