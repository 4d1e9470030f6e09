package com.chat.thaidating.Message;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.chat.thaidating.R;
import com.chat.thaidating.java.ZoomableImage;

/** One photo full screen (extra "image_url"), pinch and double tap zoom it; the close button or back closes it. */
public final class FullImageActivity extends AppCompatActivity {
    public ZoomableImage image;
    public String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        image = findViewById(R.id.full_image);
        imageUrl = getIntent().getStringExtra("image_url");
        image.setTag(imageUrl);
        findViewById(R.id.full_image_close).setOnClickListener(v -> finish());
        if (imageUrl != null) Glide.with(this).load(imageUrl).into(image);
    }
}
