package com.chat.thaidating.Main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.thaidating.R;

/** The tab host of a signed-in user. */
public final class MainActivity extends AppCompatActivity {

    public static String[] sharedStrings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
