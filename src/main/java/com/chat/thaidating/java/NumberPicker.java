package com.chat.thaidating.java;

import android.content.Context;
import android.util.AttributeSet;

/** The day/month/year wheel of the birthday pickers: Android's NumberPicker, used through its own API. */
public final class NumberPicker extends android.widget.NumberPicker {
    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
