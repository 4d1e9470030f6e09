/*
 * Holds shared animation state and builds a full-screen celebration overlay. Static fields provide
 * the interpolators, a 512-entry sine table used by the text animators, the dot paint used by
 * NoiseDotsView, and backgrounds made on first use. showCelebration adds the overlay to the
 * activity's content view and animates it in. animateOut fades the overlay and its card out, and
 * DelayedViewAction then removes it and clears animating.
 */
package app.widget;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ViewAnimHelper {
    /**
     * Set when an overlay is shown, and cleared by DelayedViewAction once the overlay has been
     * removed.
     */
    public static boolean animating                                          = false;
    
    public static final OvershootInterpolator overshootInterpolator = new OvershootInterpolator(1.5f);
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    
    /**
     * Covers one full sine period: entry i is sin(i × 2π/512), so entry 128 is 1 and entry 384 is
     * −1.
     */
    public static final float[] sineTable                        = new float[512];
    public static final Paint dotPaint                              = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static ColorStateList tintList;
    public static GradientDrawable roundedBackground;
    public static GradientDrawable circleBackground;
    
    static {
        for (int i = 0; i < 512; i++) {
            sineTable[i] = (float) Math.sin(i * 0.01227184630308513);
        }

        Paint paint = dotPaint;
        paint.setColor(1090508544);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Canvas.drawPoints uses the stroke width and cap, so each point draws as a round dot 8
        // pixels across.
        paint.setStrokeWidth(8.0f);
    }

    public static void animateOut(View container) {
        // The container must be a ViewGroup with at least two children. Child 1 is the card in
        // showCelebration; child 0, the dots view, only fades along with the container.
        View view = ((ViewGroup) container).getChildAt(1);
        container.animate() // 整个容器淡出
                .alpha(0f)
                .setDuration(250)
                .start();

        // Both animations last 250 ms. The card animation's end action detaches the container,
        // which also detaches the dots and text views and stops their frame loops.
        view.animate() // 第二个子视图同时淡出 + 缩小 + 旋转
                .scaleX(0.5f)
                .scaleY(0.5f)
                .alpha(0f)
                .rotation(5.0f)
                .setDuration(250)
                .withEndAction(new DelayedViewAction(container, 0))
                .start();
        
    }

    /**
     * The celebration over the whole screen: rising gold dots (child 0) behind a card (child 1) with a spinning
     * emoji, a pulsing title and text and a close control; the close control or a tap on the background hides it.
     */
    public static void showCelebration(Activity activity, CharSequence title, CharSequence text) {
        float dp = activity.getResources().getDisplayMetrics().density;
        // The drawables are made on the first call and kept, so the corner radius uses the first
        // activity's density.
        if (tintList == null) {
            tintList = ColorStateList.valueOf(0xFFFFD700);
            roundedBackground = new GradientDrawable();
            roundedBackground.setColor(0xFFFFFFFF);
            roundedBackground.setCornerRadius(24 * dp);
            circleBackground = new GradientDrawable();
            circleBackground.setShape(GradientDrawable.OVAL);
            circleBackground.setColor(tintList);
        }
        FrameLayout container = new FrameLayout(activity);
        container.setBackgroundColor(0xCC000000);
        // Tapping the dim background hides the overlay. The card is clickable, so taps on it do
        // not reach this listener.
        container.setOnClickListener(new HideViewClickListener(container, 1));
        // Added first, so it is child 0 and sits behind the card.
        container.addView(new NoiseDotsView(activity));
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setBackground(roundedBackground);
        card.setClickable(true);
        int pad = (int) (24 * dp);
        card.setPadding(pad, pad, pad, pad);
        TextView emoji = new TextView(activity);
        emoji.setText("\u2665");
        emoji.setTextSize(56);
        emoji.setTextColor(0xFFE91E63);
        // The animators are not stored here. The attach listener and frame callback each one
        // registers keep it running.
        new RotateScaleAnimator(emoji);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(28);
        titleView.setTextColor(0xFF222222);
        new ScaleAlphaAnimator(titleView, 0);
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextSize(16);
        textView.setTextColor(0xFF555555);
        new ScaleAlphaAnimator(textView, 1);
        TextView close = new TextView(activity);
        close.setText("\u2715");
        close.setTextSize(20);
        close.setGravity(Gravity.CENTER);
        close.setBackground(circleBackground);
        close.setOnClickListener(new HideViewClickListener(container, 0));
        for (TextView view : new TextView[] {emoji, titleView, textView}) {
            card.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams((int) (48 * dp), (int) (48 * dp));
        closeParams.topMargin = pad;
        card.addView(close, closeParams);
        // The card is added second, so animateOut finds it at child 1.
        container.addView(card, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container);
        // Adding the overlay to the content view attaches its views, which starts the dots and
        // text animators.
        animating = true;
        container.setAlpha(0f);
        // The overlay fades in from transparent over 250 ms while the card grows from half size
        // with an overshoot over 400 ms.
        container.animate().alpha(1f).setDuration(250).setInterpolator(decelerateInterpolator).start();
        card.setScaleX(0.5f);
        card.setScaleY(0.5f);
        card.animate().scaleX(1f).scaleY(1f).setDuration(400).setInterpolator(overshootInterpolator).start();
    }
}
