/*
 * Loads a user avatar into an ImageView with Glide and skips the work when the view already shows
 * the same URL. The shared request options (automatic disk cache, RGB_565 decode, 5-second
 * timeout, 200x200 size) become the Glide defaults that HomeTask sets for the users grid.
 */
package app.users;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.RequestManager;

import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chat.thaidating.R;

public abstract class AvatarLoader {
    public static final RequestOptions requestOptions =
        new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .format(DecodeFormat.PREFER_RGB_565)
            .timeout(5000)
            .override(200, 200);

    public static void loadAvatar(RequestManager manager, String url, ImageView view) {
        // Null and URLs of five characters or fewer become the empty string, which is then passed
        // to Glide as a null model.
        String cleanUrl = (url != null && url.length() > 5) ? url : "";
        
        // The tag holds the last URL bound to the view, so two binds with null both map to "" and
        // the second one returns here.
        if (cleanUrl.equals(view.getTag())) return;
        view.setTag(cleanUrl);

        if (manager == null) {
            view.setImageResource(R.drawable.default_userimages);
            return;
        }

        manager.load(cleanUrl.isEmpty() ? null : url)
            .placeholder(R.drawable.users_placeholder)
            .error(R.drawable.default_userimages)
            .centerCrop()
            .dontAnimate()
            .into(view);
    }
}
