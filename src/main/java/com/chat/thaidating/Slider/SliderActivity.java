package com.chat.thaidating.Slider;

import androidx.appcompat.app.AppCompatActivity;

/** The full-screen photo slider (being written). */
public final class SliderActivity extends AppCompatActivity {
}
