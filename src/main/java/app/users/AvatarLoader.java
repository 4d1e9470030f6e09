package app.users;

import android.widget.ImageView;

import c1.RequestOptions;

import com.bumptech.glide.RequestManager;

import K0.DecodeFormat;

import M0.DiskCacheStrategy;

public abstract class AvatarLoader {
    public static final RequestOptions requestOptions =
        new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.b)
            .format(DecodeFormat.PREFER_RGB_565)
            .w(5000)
            .override(200, 200);

    public static void loadAvatar(RequestManager manager, String url, ImageView view) {
        String cleanUrl = (url != null && url.length() >= 5) ? url : "";
        
        if (cleanUrl.equals(view.getTag())) return;
        view.setTag(cleanUrl);

        if (manager == null) {
            view.setImageResource(2131231077);
            return;
        }

        manager.load(cleanUrl.isEmpty() ? null : url)
            .n(2131231076)
            .g(2131231077)
            .h()
            .e()
            .into(view);
    }
}
