package com.chat.thaidating.Loves;

import app.matching.UserListActivity;

import com.chat.thaidating.R;

/** The loves list screen: loves, newest first. */
public final class LovesActivity extends UserListActivity {

    public static int sharedState;

    @Override
    public int titleRes() {
        return R.string.posts_title_loves;
    }

    @Override
    public String collection() {
        return "loves";
    }

    @Override
    public String timeField() {
        return "likes_on";
    }

    @Override
    public String nameField() {
        return "likes_nm";
    }

    @Override
    public String imageField() {
        return "likes_im";
    }

    @Override
    public int scrollMode() {
        return 9;
    }
}
