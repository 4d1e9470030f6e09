package com.chat.thaidating.Posts;

import androidx.appcompat.app.AppCompatActivity;

/** The composer of a new post. */
public final class SubmitActivity extends AppCompatActivity {
}
