package app.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds the sine lookup table for banner animations and attaches the promotional banner to a host view.
 */
public abstract class BannerUtils {
    /**
     * One full sine period over 512 entries: entry i holds sin(i * 360/512 degrees), so entry 128
     * is 1.0 and entry 384 is -1.0.
     */
    public static final float[] sineTable = new float[512];

    static {
        for (int i = 0; i < 512; ++i) {
            sineTable[i] = (float)Math.sin(Math.toRadians(i * 360.0 / 512));
        }
    }

    /**
     * Replaces whatever container held with a fresh banner and makes the container visible.
     */
    public static void attach(Activity activity, ViewGroup container) {
        container.removeAllViews();
        container.addView(new PromoBannerView(activity));
        container.setVisibility(View.VISIBLE);
    }
}
