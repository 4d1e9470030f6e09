package app.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.chat.thaidating.Profile.ProfileActivity;
import com.chat.thaidating.Slider.SliderActivity;
import com.chat.thaidating.java.Carousel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.profile.ProfileActivityHolder;

/** A profile's photo carousel: pages, the dot that follows the swipe, and a tap that opens the slider. */
@RunWith(RobolectricTestRunner.class)
public class CarouselTest {

    @Test
    public void swipingMovesTheDotAndATapOpensTheSliderAtThatPhoto() {
        Intent open = new Intent().putExtra("user_uid", "carousel_u1");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, open).setup().get();
        Carousel carousel = new Carousel(activity);
        ((FrameLayout) activity.findViewById(com.chat.thaidating.R.id.profile_carousel_frame)).addView(carousel);
        activity.photoUrls.addAll(List.of("default_cover", "file:///nowhere/b.jpg", "file:///nowhere/c.jpg"));
        carousel.setPageCount(activity.photoUrls.size());
        carousel.setImageClickListener(new ProfileActivityHolder(activity));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, carousel.pager.getAdapter().getCount());
        carousel.pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, carousel.currentPage);
        assertEquals(carousel.dotCenters[1], carousel.indicatorX, 0.01f);

        carousel.imageViews[1].performClick();
        Intent slider = shadowOf(activity).getNextStartedActivity();
        assertEquals(SliderActivity.class.getName(), slider.getComponent().getClassName());
        assertEquals(1, slider.getIntExtra("image_position", -1));
        assertEquals("carousel_u1", slider.getStringExtra("user_uid"));
        assertEquals(3, slider.getStringArrayListExtra("image_covers").size());
    }
}
