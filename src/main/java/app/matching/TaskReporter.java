package app.matching;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.drawable.Drawable;

/** Loads the images of the cards screen (the cards' covers, the user's own photo) with Glide. */
public final class TaskReporter {

    public static final RequestOptions imageOptions = new RequestOptions().centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    public static final DrawableTransitionOptions imageTransition = DrawableTransitionOptions.withCrossFade();

    public final RequestManager glide;

    public TaskReporter(RequestManager glide) {
        this.glide = glide;
    }

    public RequestBuilder<Drawable> load(String url) {
        return glide.load(url).apply(imageOptions);
    }
}
