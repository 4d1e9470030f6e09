package com.chat.thaidating.Slider;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chat.thaidating.R;
import com.chat.thaidating.java.DotsIndicator;
import com.chat.thaidating.java.ZoomableImage;

import java.util.ArrayList;

/**
 * The full-screen photo slider opened from a profile's carousel: one zoomable photo per page, starting at the
 * tapped one, with the page dots and an "n / size" counter; a tap on a photo hides or shows them.
 * Extras: image_position (int), user_uid (String), image_size (int), image_covers (ArrayList of photo URLs).
 */
public final class SliderActivity extends AppCompatActivity {
    public ArrayList<String> covers = new ArrayList<>();
    public String userUid;
    public int imageSize;
    public int position;
    public ViewPager pager;
    public DotsIndicator dots;
    public TextView counter;
    public RequestManager requestManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider);
        ArrayList<String> extra = getIntent().getStringArrayListExtra("image_covers");
        if (extra != null)
            covers = extra;
        userUid = getIntent().getStringExtra("user_uid");
        imageSize = getIntent().getIntExtra("image_size", covers.size());
        position = Math.max(0, Math.min(getIntent().getIntExtra("image_position", 0), covers.size() - 1));
        requestManager = Glide.with(this);
        pager = findViewById(R.id.slider_pager);
        dots = findViewById(R.id.slider_dots);
        counter = findViewById(R.id.slider_counter);
        findViewById(R.id.slider_close).setOnClickListener(v -> finish());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return covers.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int page) {
                ZoomableImage image = new ZoomableImage(SliderActivity.this);
                String url = covers.get(page);
                requestManager.as(Drawable.class)
                        .load("default_cover".equals(url) ? Integer.valueOf(R.drawable.default_userimages) : url)
                        .error(R.drawable.default_userimages).into(image);
                image.setOnClickListener(v -> toggleChrome());
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                position = page;
                showCounter();
            }
        });
        pager.setCurrentItem(position, false);
        dots.setViewPager(pager);
        showCounter();
    }

    public void showCounter() {
        counter.setText(covers.isEmpty() ? "" : (position + 1) + " / " + covers.size());
    }

    public void toggleChrome() {
        int visibility = counter.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
        counter.setVisibility(visibility);
        dots.setVisibility(visibility);
        findViewById(R.id.slider_close).setVisibility(visibility);
    }
}
