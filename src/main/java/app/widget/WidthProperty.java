package app.widget;

import android.view.View;

public final class WidthProperty extends com.bumptech.glide.d_2 {
    @Override
    public void B(Object obj, float value) {
        View v = (View) obj;
        v.getLayoutParams().width = (int) value;
        v.requestLayout();  // 通知重新布局
    }

    @Override
    public float p(Object obj) {
        View v = (View) obj;
        return v.getLayoutParams().width;
    }
}
