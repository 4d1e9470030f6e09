/*
 * Banner view group that builds its four text children in code, sizes them from the screen's width
 * and height in dp, and lays them out as an icon, a two-line text block and a trailing sparkle.
 * Its animation runs through a Choreographer callback that reads running and startTime, which
 * onAttachedToWindow sets and onDetachedFromWindow clears, so frames are scheduled only while the
 * view is in a window. The background is a horizontal gradient rebuilt in onSizeChanged and
 * painted in onDraw.
 */
package app.widget;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.callbacks.ActionClickListener;

import com.chat.thaidating.R;

/**
 * Animated promotional banner that reacts to taps.
 */
public final class PromoBannerView extends ViewGroup {
    /**
     * Read by the frame callback; once false it stops reposting itself.
     */
    public boolean running;
    /**
     * System.nanoTime at attach; the frame callback measures elapsed animation time from it.
     */
    public long startTime;
    public final float density;
    public final int minHeight;
    public final int iconSize;
    public final int sparkleSize;
    public final Paint backgroundPaint;
    public final TextView crownView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView sparkleView;
    public final Choreographer choreographer = Choreographer.getInstance();
    public final BannerFrameCallback frameCallback = new BannerFrameCallback(this);

    public PromoBannerView(Activity activity) {
        super(activity);
        boolean shortScreen;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        this.density = metrics.density;
        int widthDp = (int)((float)metrics.widthPixels / this.density);
        // Screens under 500 dp tall get the compact layout with smaller text and padding.
        shortScreen = (int)((float)metrics.heightPixels / this.density) < 500;
        int size = 48;
        // Banner height in dp by width: 90 from 728 dp, 60 from 468, 50 otherwise, and 48 on a
        // narrow short screen; e.g. 360 x 640 dp at density 3 gives 50 dp, so minHeight is 150 px.
        if (widthDp >= 728) {
            size = 90;
        }
        else if (widthDp >= 468) {
            size = 60;
        }
        else if (!shortScreen) {
            size = 50;
        }
        this.minHeight = (int)((float)size * this.density);
        int hPad = (int)(this.density * 12.0F);
        int vPad = (int)(this.density * (shortScreen ? 2 : 6));
        this.setPadding(hPad, vPad, hPad, vPad);
        this.setClickable(true);
        this.setFocusable(true);
        this.setElevation(8.0F * this.density);
        // A ViewGroup skips onDraw by default, so without this the gradient would never be
        // painted.
        this.setWillNotDraw(false);
        // Children are not clipped, so the scaled and rotated icons can draw past their bounds.
        this.setClipChildren(false);
        this.setClipToPadding(false);
        this.backgroundPaint = new Paint();
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        // setForeground exists on plain View only from API 23, so older devices get no ripple.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.setForeground(new RippleDrawable(ColorStateList.valueOf(0x40FFFFFF), null, null));
        }
        this.crownView = new TextView(activity);
        // With the 150 px example the crown box is 75 px (90 px on a short screen) and its text
        // 70% of that.
        this.iconSize = (int)((float)this.minHeight * (shortScreen ? 0.6F : 0.5F));
        this.crownView.setText("\uD83D\uDC51");
        this.crownView.setTextSize(TypedValue.COMPLEX_UNIT_PX, shortScreen ? (float)this.minHeight * 0.25F
                : (float)this.iconSize * 0.7F);
        this.crownView.setGravity(Gravity.CENTER);
        this.crownView.setIncludeFontPadding(false);
        this.crownView.setLineSpacing(0.0F, 0.8F);
        this.crownView.setPadding(0, 0, 0, 0);
        this.addView(this.crownView);
        this.titleView = new TextView(activity);
        this.titleView.setText(R.string.promo_banner_title);
        this.titleView.setTextColor(0xFFFFFFFF);
        // Title text is 11 sp on a short screen, else 17 sp for the 90 dp banner and 15 sp
        // otherwise.
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, shortScreen ? 11.0F
                : (size > 60 ? 17.0F : 15.0F));
        this.titleView.setTypeface(null, Typeface.BOLD);
        this.titleView.setSingleLine(true);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.titleView.setShadowLayer(4.0F * this.density, 0.0F, 2.0F * this.density, Integer.MIN_VALUE);
        this.addView(this.titleView);
        this.subtitleView = new TextView(activity);
        this.subtitleView.setText(R.string.promo_banner_subtitle);
        this.subtitleView.setTextColor(0xF0FFFFFF);
        this.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, shortScreen ? 9.0F
                : (size > 60 ? 12.0F : 10.0F));
        this.subtitleView.setSingleLine(true);
        this.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        this.addView(this.subtitleView);
        this.sparkleView = new TextView(activity);
        // The sparkle box is 40% of minHeight, 60% on a short screen; 60 px in the example.
        this.sparkleSize = (int)((float)this.minHeight * (shortScreen ? 0.6F : 0.4F));
        this.sparkleView.setText("\u2728");
        this.sparkleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)this.sparkleSize * (shortScreen ? 0.5F : 0.7F));
        this.sparkleView.setGravity(Gravity.CENTER);
        this.sparkleView.setIncludeFontPadding(false);
        this.sparkleView.setLineSpacing(0.0F, 0.8F);
        this.sparkleView.setPadding(0, 0, 0, 0);
        this.addView(this.sparkleView);
        this.setOnClickListener(new ActionClickListener(activity, 11));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // running must be true before posting, since doFrame checks it before doing any work.
        this.running = true;
        this.startTime = System.nanoTime();
        // The hardware layer lasts only while attached and is dropped again on detach.
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        this.choreographer.postFrameCallback(this.frameCallback);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.running = false;
        // Removing the callback drops a frame already queued; clearing running covers a frame that
        // is already executing.
        this.choreographer.removeFrameCallback(this.frameCallback);
        this.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The paint has no shader until the first non-zero size arrives in onSizeChanged.
        canvas.drawRect(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight(),
                this.backgroundPaint);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int h = bottom - top;
        int centreY = h / 2;
        int crownLeft = this.getPaddingLeft();
        View crown = this.crownView;
        int crownHeight = crown.getMeasuredHeight();
        int crownWidth = crown.getMeasuredWidth();
        // Crown and sparkle are centred vertically using their measured heights.
        int crownTop = (h - crownHeight) / 2;
        crown.layout(crownLeft, crownTop, crownLeft + crownWidth, (crownHeight + h) / 2);
        // Text begins after the crown's fixed box plus an 8 dp gap, not after its measured width.
        int textLeft = crownLeft + this.iconSize + (int)(this.density * 8.0F);
        View title = this.titleView;
        int titleHeight = title.getMeasuredHeight();
        View subtitle = this.subtitleView;
        int subtitleHeight = subtitle.getMeasuredHeight();
        int contentH = titleHeight + subtitleHeight;
        // Title and subtitle are centred as one block around the middle of the view.
        int contentTop = centreY - contentH / 2;
        title.layout(textLeft, contentTop, textLeft + title.getMeasuredWidth(),
                contentTop + title.getMeasuredHeight());
        subtitle.layout(textLeft, contentTop + title.getMeasuredHeight(),
                textLeft + subtitle.getMeasuredWidth(), contentTop + contentH);
        // The sparkle is right-aligned: its fixed box ends at the right padding.
        int sparkleLeft = right - left - this.sparkleSize - this.getPaddingRight();
        View sparkle = this.sparkleView;
        int sparkleHeight = sparkle.getMeasuredHeight();
        int sparkleWidth = sparkle.getMeasuredWidth();
        int sparkleTop = (h - sparkleHeight) / 2;
        sparkle.layout(sparkleLeft, sparkleTop, sparkleLeft + sparkleWidth, (h + sparkleHeight) / 2);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec's size is taken as is, whatever its mode.
        int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int iconSpec = View.MeasureSpec.makeMeasureSpec(this.iconSize,
                View.MeasureSpec.EXACTLY);
        this.crownView.measure(iconSpec, iconSpec);
        int sparkleSpec = View.MeasureSpec.makeMeasureSpec(this.sparkleSize,
                View.MeasureSpec.EXACTLY);
        this.sparkleView.measure(sparkleSpec, sparkleSpec);
        // Text gets what is left after both icons, the side padding and 20 dp of gaps; AT_MOST
        // caps it there and longer single-line text is ellipsized.
        int textSpec = View.MeasureSpec.makeMeasureSpec(
                measuredWidth - this.iconSize - this.sparkleSize - this.getPaddingLeft()
                        - this.getPaddingRight() - (int)(this.density * 20.0F),
                View.MeasureSpec.AT_MOST);
        int unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        View title = this.titleView;
        title.measure(textSpec, unspecifiedSpec);
        View subtitle = this.subtitleView;
        subtitle.measure(textSpec, unspecifiedSpec);
        int contentH = title.getMeasuredHeight() + subtitle.getMeasuredHeight();
        int maxContent = Math.max(this.iconSize,
                Math.max(this.sparkleSize, contentH));
        int totalHeight = maxContent + this.getPaddingTop() + this.getPaddingBottom();
        // Height is the tallest of crown, sparkle and text block plus vertical padding, never
        // below minHeight; e.g. icons 75 and 60 px, text 50 px and 18 px padding each side give
        // 111 px, so minHeight 150 px wins.
        this.setMeasuredDimension(measuredWidth, Math.max(this.minHeight, totalHeight));
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width or height is skipped, leaving any earlier gradient in place.
        if (w > 0 && h > 0) {
            Shader.TileMode tileMode = Shader.TileMode.CLAMP;
            // The gradient spans the full width left to right and clamps at the ends.
            this.backgroundPaint.setShader(new LinearGradient(0.0F, 0.0F, (float)w,
                    0.0F, new int[]{0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5}, null, tileMode));
        }
    }
}
