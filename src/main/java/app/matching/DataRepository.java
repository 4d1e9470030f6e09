package app.matching;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.animation.ScrollAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The swipe ("cards") tab of MainActivity: a deck of other users to like (swipe right), nope (swipe left) or
 * super like (swipe top), with rewind, matches and a filter. The card layout reports a finished swipe through
 * {@link #onCardSwiped(int)} (direction codes 1 left, 2 right, 3 top, 4 bottom).
 */
public final class DataRepository extends Fragment {

    /** users, likes, nopes, loves, matches, and the top-level log read by the server. */
    public static final String[] COLLECTIONS = {"users", "likes", "nopes", "loves", "matches", "alerts"};
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** 0 running, 3 destroyed. */
    public final AtomicInteger state = new AtomicInteger(0);
    /** 0 idle, 1 loading, 2 loaded. */
    public final AtomicInteger loadState = new AtomicInteger(0);
    public final AtomicInteger matchState = new AtomicInteger(0);
    public final List users = new ArrayList();
    public int currentIndex;
    public String userId;
    public String userName;
    public String userThumb;
    public String showLocation;
    public boolean filterByLocation;
    public String locationField;
    public String showGender;
    public boolean filterByGender;
    public boolean updateShowGender;
    public ScrollAnimator swipeLeftSetting;
    public ScrollAnimator swipeRightSetting;
    public ScrollAnimator swipeTopSetting;
    public ScrollAnimator rewindSetting;

    public DataRepository() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onDestroy() {
        state.set(3);
        super.onDestroy();
    }

    public boolean isActive() {
        return state.get() != 3 && isAdded();
    }

    public boolean isViewReady() {
        return isActive() && getView() != null;
    }

    public boolean isReady() {
        return isViewReady() && !users.isEmpty();
    }

    public static void refresh(DataRepository owner) {
        owner.refresh();
    }

    public void refresh() {
    }

    public void swipeCard(int direction) {
    }

    public void onCardSwiped(int direction) {
    }

    public void rewind() {
    }

    public void showFilter() {
    }

    public void selectPage(int page) {
    }
}
