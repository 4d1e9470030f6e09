package com.chat.thaidating.Slider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.chat.thaidating.java.ZoomableImage;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The full-screen photo slider and its zoomable photos. */
@RunWith(RobolectricTestRunner.class)
public class SliderActivityTest {

    @Test
    public void opensAtTheTappedPhotoAndCountsThePages() {
        Intent intent = new Intent().putExtra("image_position", 2).putExtra("user_uid", "slider_u1")
                .putExtra("image_size", 3)
                .putStringArrayListExtra("image_covers", new ArrayList<>(List.of("default_cover", "file:///x/b.jpg", "file:///x/c.jpg")));
        SliderActivity slider = Robolectric.buildActivity(SliderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, slider.pager.getCurrentItem());
        assertEquals("3 / 3", slider.counter.getText().toString());
        assertEquals(3, slider.dots.dots.getChildCount());
        slider.pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 / 3", slider.counter.getText().toString());
        // the worm pill settles over the first dot
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(slider.dots.startX, slider.dots.pill.getTranslationX(), 1f);
    }

    @Test
    public void aTapOnThePhotoHidesTheCounterOnce() {
        Intent intent = new Intent().putStringArrayListExtra("image_covers", new ArrayList<>(List.of("default_cover")));
        SliderActivity slider = Robolectric.buildActivity(SliderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View photo = slider.pager.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 50, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.INVISIBLE, slider.counter.getVisibility());
    }

    @Test
    public void doubleTapZoomsToFiveTimesAndBackToFit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZoomableImage image = new ZoomableImage(activity);
        activity.setContentView(image, new FrameLayout.LayoutParams(400, 400));
        image.setImageDrawable(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4f, scale(image), 0.01f);

        doubleTap(image, 200, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(5f, scale(image), 0.01f);

        doubleTap(image, 200, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(4f, scale(image), 0.01f);
    }

    private static float scale(ZoomableImage image) {
        float[] v = new float[9];
        image.getImageMatrix().getValues(v);
        return v[Matrix.MSCALE_X];
    }

    private static void doubleTap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 120, t + 120, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 120, t + 160, MotionEvent.ACTION_UP, x, y, 0));
    }
}
