package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** The premium banner for non-subscribers, and the subscription state it rests on. */
@RunWith(RobolectricTestRunner.class)
public class PromoBannerTest {

    @Test
    public void bannerShowsTheOfferAndOpensTheSubscriptionScreen() {
        // The banner animates on every frame for as long as it is attached: hold the frames, or idle() never ends
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setVisibility(View.GONE);
        activity.setContentView(container);

        BannerUtils.attach(activity, container);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, container.getVisibility());
        PromoBannerView banner = (PromoBannerView) container.getChildAt(0);
        assertEquals("Go Premium", banner.titleView.getText().toString());
        banner.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.chat.thaidating.Extend.SubscriptionActivity", next.getComponent().getClassName());
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void premiumOnlyWhenTheUsersRecordSaysSo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("users").document("banner_u1").set(Map.of("user_name", "Ann", "user_premium", "no"));
        shadowOf(Looper.getMainLooper()).idle();

        ExecutorHolder state = AccountState.instance;
        state.init(activity, db, "banner_u1", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(state.isSubscribed());

        db.collection("users").document("banner_u1").update("user_premium", "yes");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(state.isSubscribed());
        assertTrue(state.isPremium());

        state.init(activity, db, "banner_u2", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(state.isPremium());
    }
}
