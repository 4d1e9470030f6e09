/*
 * Receives a Glide image load for one user and hands the result to PhotoUploadFragment. A loaded
 * bitmap goes to uploadAllImages with the stored userId, and a failure goes to showUploadError,
 * each only while the fragment is still added.
 */
package app.onboarding;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class PhotoLoadTarget extends CustomTarget {
    public final PhotoUploadFragment owner;
    public final String userId;

    /**
     * The no-argument CustomTarget constructor requests the image at its original size.
     */
    public PhotoLoadTarget(PhotoUploadFragment owner, String userId) {
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public final void onResourceReady(Object resource, @Nullable Transition transition) {
        // The request must produce a Bitmap, or this cast throws.
        Bitmap bitmap = (Bitmap) resource;
        if (owner.isAdded()) {
            owner.uploadAllImages(userId, bitmap);
        }
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable placeholder) {
        // Nothing to release here
    }

    @Override
    public final void onLoadFailed(@Nullable Drawable errorDrawable) {
        if (owner.isAdded()) {
            owner.showUploadError("Failed to load Google photo");
        }
    }
}
