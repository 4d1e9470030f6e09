package app.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.thaidating.java.cards.Cards;
import com.chat.thaidating.java.cards.CardsLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.animation.ScrollAnimator;
import app.matching.DataRepository;
import app.swipe.Interpolators;

/** The swipe deck: a card leaves by the finger or a button, and a rewind brings it back on top. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    @Test
    public void swipeByFingerOrButtonThenRewind() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Cards cards = new Cards(activity);
        activity.setContentView(cards, new FrameLayout.LayoutParams(400, 600));
        CardsLayout layout = new CardsLayout(new DataRepository());
        layout.rewindSetting = new ScrollAnimator(4, 200, Interpolators.decelerate);
        cards.setLayoutManager(layout);
        cards.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("card " + position);
            }

            @Override
            public int getItemCount() {
                return 5;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, cards.getChildCount());
        assertEquals("card 0", ((TextView) layout.topView()).getText().toString());

        // dragged 60 % of the width to the left: the card goes
        long t = SystemClock.uptimeMillis();
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, 310, 0));
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 60, 310, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1, cards.cardState.topPosition);

        // a short drag springs back
        t = SystemClock.uptimeMillis();
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 300, 0));
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 240, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1, cards.cardState.topPosition);

        layout.swipeSetting = new ScrollAnimator(2, 500, Interpolators.decelerate);
        cards.swipe();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(2, cards.cardState.topPosition);
        assertEquals("card 2", ((TextView) layout.topView()).getText().toString());

        cards.scrollToCard(cards.cardState.topPosition - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View top = layout.topView();
        assertEquals("card 1", ((TextView) top).getText().toString());
        assertEquals(0f, top.getTranslationY(), 0.5f);
    }
}
