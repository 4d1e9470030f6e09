/*
 * Turns a tap on a carousel item into a launch of the slider activity, handing over the tapped
 * index and the profile's photo list. The listener reaches the hosting profile activity through
 * the carousel's callback, so a tap does nothing until that callback is set and the activity holds
 * a photo list.
 */
package app.widget;

import android.content.Intent;
import android.view.View;

import com.chat.thaidating.Profile.ProfileActivity;
import com.chat.thaidating.Slider.SliderActivity;
import com.chat.thaidating.java.Carousel;

import java.util.ArrayList;

import app.profile.ProfileActivityHolder;

/**
 * Opens the slider activity when a profile carousel item is tapped.
 */
public final class CarouselClickListener implements View.OnClickListener {
    public final Carousel carousel;
    public final int position;

    public CarouselClickListener(Carousel carousel, int position) {
        this.carousel = carousel;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Carousel carousel = this.carousel;
        // A null callback means no host is registered, so the tap is dropped.
        ProfileLoadCallback clickTarget = carousel.callback;
        if (clickTarget != null) {
            ProfileActivity profileActivity = ((ProfileActivityHolder) clickTarget).activity;
            // Without a photo list there is nothing to show, so the tap is ignored.
            if (profileActivity.photoUrls != null) {
                // The list is copied into a new ArrayList so the extra carries its own snapshot;
                // image_size repeats its length.
                Intent intent = new Intent(profileActivity, SliderActivity.class)
                        .putExtra("image_position", this.position)
                        .putExtra("user_uid", profileActivity.profileUserId)
                        .putExtra("image_size", profileActivity.photoUrls.size())
                        .putStringArrayListExtra("image_covers", new ArrayList<>(profileActivity.photoUrls));
                profileActivity.startActivity(intent);
            }
        }
    }
}
