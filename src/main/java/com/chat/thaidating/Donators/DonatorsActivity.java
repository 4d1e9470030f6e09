package com.chat.thaidating.Donators;

import app.matching.UserListActivity;

import com.chat.thaidating.R;

/** The donators list screen: donators, newest first. */
public final class DonatorsActivity extends UserListActivity {

    @Override
    public int titleRes() {
        return R.string.posts_title_donators;
    }

    @Override
    public String collection() {
        return "donators";
    }

    @Override
    public String timeField() {
        return "donate_on";
    }

    @Override
    public String nameField() {
        return "donate_nm";
    }

    @Override
    public String imageField() {
        return "donate_im";
    }

    @Override
    public boolean topLevel() {
        return true;
    }

    @Override
    public int scrollMode() {
        return 6;
    }
}
