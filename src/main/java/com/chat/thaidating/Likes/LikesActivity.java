package com.chat.thaidating.Likes;

import app.matching.UserListActivity;

import com.chat.thaidating.R;

/** The likes list screen: likes, newest first. */
public final class LikesActivity extends UserListActivity {

    @Override
    public int titleRes() {
        return R.string.posts_title_likes;
    }

    @Override
    public String collection() {
        return "likes";
    }

    @Override
    public String timeField() {
        return "likes_on";
    }

    @Override
    public int scrollMode() {
        return 8;
    }
}
