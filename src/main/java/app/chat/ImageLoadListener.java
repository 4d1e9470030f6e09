package app.chat;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import w0.e0_2;

public final class ImageLoadListener implements c1.e_2 {
    public final ImagePreloader preloader;
    public final ImageView imageView;
    public final String url;
    public final e0_2 holder;

    public ImageLoadListener(ImagePreloader preloader, ImageView imageView, String url, e0_2 holder) {
        this.preloader = preloader;
        this.imageView = imageView;
        this.url = url;
        this.holder = holder;
    }

    @Override
    public final void a() {
        this.preloader.activeRequests.decrementAndGet();
        this.imageView.setTag(null);
    }

    @Override
    public final void b(Object resource) {
        Drawable drawable = (Drawable) resource;
        ImagePreloader loader = this.preloader;
        loader.activeRequests.decrementAndGet();
        Object tag = imageView.getTag();
        String url = this.url;
        if (url.equals(tag)) {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            if (width > 0 && height > 0) {
                // aspect ratio clamped to [0.4, 2.5]
                float ratio = Math.min(2.5F, Math.max(0.4F, (float) width / height));
                if (loader.aspectRatios.putIfAbsent(url, ratio) == null) {
                    RecyclerView view = (RecyclerView) loader.recyclerRef.get();
                    if (view != null && !view.P()) {
                        view.post(new DispatchRunnable(3, holder, view));
                    }
                }
            }
        }
    }
}
