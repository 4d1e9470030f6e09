package com.chat.thaidating.Favorite;

import app.matching.UserListActivity;

import com.chat.thaidating.R;

/** The favorites list screen: favors, newest first. */
public final class FavoritesActivity extends UserListActivity {

    @Override
    public int titleRes() {
        return R.string.posts_title_favorites;
    }

    @Override
    public String collection() {
        return "favors";
    }

    @Override
    public String timeField() {
        return "favor_on";
    }

    @Override
    public String nameField() {
        return "favor_nm";
    }

    @Override
    public String imageField() {
        return "favor_im";
    }

    @Override
    public boolean removable() {
        return true;
    }

    @Override
    public int scrollMode() {
        return 7;
    }
}
