package app.widget;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

public abstract class ViewAnimHelper {
    public static boolean animating                                          = false;
    
    public static final OvershootInterpolator overshootInterpolator = new OvershootInterpolator(1.5f);
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    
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
        paint.setStrokeWidth(8.0f);
    }

    public static void animateOut(View container) {
        View view = ((ViewGroup) container).getChildAt(1);
        container.animate() // 整个容器淡出
                .alpha(0f)
                .setDuration(250)
                .start();

        view.animate() // 第二个子视图同时淡出 + 缩小 + 旋转
                .scaleX(0.5f)
                .scaleY(0.5f)
                .alpha(0f)
                .rotation(5.0f)
                .setDuration(250)
                .withEndAction(new DelayedViewAction(container, 0))
                .start();
        
    }
}
