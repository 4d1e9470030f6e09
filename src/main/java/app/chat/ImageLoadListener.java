/*
 * Glide listener for one image request. Both outcomes decrement the preloader's activeRequests. A
 * successful load whose ImageView still carries this url as its tag records the image's clamped
 * aspect ratio once per url, and when the ratio is new it posts a DispatchRunnable to the
 * RecyclerView.
 */
package app.chat;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener<Drawable> {
    public final ImagePreloader preloader;
    public final ImageView imageView;
    public final String url;
    public final ViewHolder holder;

    public ImageLoadListener(ImagePreloader preloader, ImageView imageView, String url, ViewHolder holder) {
        this.preloader = preloader;
        this.imageView = imageView;
        this.url = url;
        this.holder = holder;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.preloader.activeRequests.decrementAndGet();
        // The tag is cleared after a failure, so a later success for this view cannot match this
        // url.
        this.imageView.setTag(null);
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = resource;
        ImagePreloader loader = this.preloader;
        loader.activeRequests.decrementAndGet();
        Object tag = imageView.getTag();
        String url = this.url;
        // A recycled or rebound view carries a different or null tag, so its result is not
        // measured.
        if (url.equals(tag)) {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            if (width > 0 && height > 0) {
                // aspect ratio clamped to [0.4, 2.5]
                float ratio = Math.min(2.5F, Math.max(0.4F, (float) width / height));
                if (loader.aspectRatios.putIfAbsent(url, ratio) == null) {
                    RecyclerView view = loader.recyclerRef.get();
                    if (view != null && !view.isComputingLayout()) {
                        view.post(new DispatchRunnable(3, holder, view));
                    }
                }
            }
        }
        // Returning false lets Glide put the drawable into the target as usual.
        return false;
    }
}
