package com.chat.thaidating.Posts;

import android.content.Context;
import android.widget.TextView;

/** Keeps the like/comment count of the post shown in a row up to date. */
public final class PostController {

    public final Context context;
    public final Views binding;
    public String currentPostId;
    public boolean released;

    public PostController(Context context, TextView countText) {
        this.context = context;
        this.binding = new Views(countText);
    }

    public void release() {
        released = true;
    }

    public static final class Views {
        public final TextView countText;

        public Views(TextView countText) {
            this.countText = countText;
        }
    }
}
