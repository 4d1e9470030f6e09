/*
 * Supplies the carousel's pages to a ViewPager. Each page comes from a pool of nine ImageViews
 * held by the Carousel, and Glide loads the matching profile photo into it. Pages are the views
 * themselves: instantiateItem returns the ImageView, isViewFromObject compares by identity, and
 * destroyItem removes the view from the container.
 */
package app.widget;

import app.profile.ProfileActivityHolder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.chat.thaidating.Profile.ProfileActivity;
import com.chat.thaidating.R;
import com.chat.thaidating.java.Carousel;

import java.util.ArrayList;

public final class CarouselAdapter extends PagerAdapter {
    public final Carousel carousel;

    public CarouselAdapter(Carousel carousel) {
        super();
        this.carousel = carousel;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        // The page count comes from the Carousel, not from the photo list, so a page past the
        // list's end gets no load.
        return this.carousel.pageCount;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Carousel carousel = this.carousel;
        // Pages share the nine-view pool by position modulo 9; position 10, for example, reuses
        // imageViews[1].
        ImageView img = carousel.imageViews[position % 9];
        ViewParent parent = img.getParent();
        // A view already in this container is returned as is, with no new load. A view held by
        // another parent is detached first, so addView does not throw.
        if (parent != null) { if (parent == container) return img; ((ViewGroup) parent).removeView(img); }
        
        ProfileActionCallback cb = carousel.actionCallback;
        if (cb != null) {
            // The callback is assumed to be a ProfileActivityHolder; any other implementation
            // throws ClassCastException here.
            ProfileActivityHolder h = (ProfileActivityHolder) cb;
            ProfileActivity act = h.activity;
            ArrayList<String> list = act.photoUrls;
            if (list != null && position < list.size()) {
                String url = list.get(position);
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                
                com.bumptech.glide.RequestManager requests = act.requestManager;
                // "default_cover" 使用内置封面图
                Object model = "default_cover".equals(url) ? Integer.valueOf(R.drawable.default_userimages) : url;
                RequestBuilder<Drawable> request = requests.as(Drawable.class).load(model);
                DrawableTransitionOptions transition = new DrawableTransitionOptions();
                // Each load fades in over 300 ms, and a failed load shows the built-in default
                // image.
                transition.crossFade(300);
                request.transition(transition).error(R.drawable.default_userimages).into(img);
            }
        }
        container.addView(img);
        return img;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
