/*
 * Wraps the profile screen as a ProfileLoadCallback and ProfileActionCallback; profile display
 * hands it to the image pager as its click listener.
 */
package app.profile;

import app.widget.ProfileActionCallback;
import app.widget.ProfileLoadCallback;

import com.chat.thaidating.Profile.ProfileActivity;

public final class ProfileActivityHolder implements ProfileLoadCallback, ProfileActionCallback {
    public final ProfileActivity activity;

    public ProfileActivityHolder(ProfileActivity activity) {
        this.activity = activity;
    }
}
