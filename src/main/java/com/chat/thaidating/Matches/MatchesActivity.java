package com.chat.thaidating.Matches;

import app.matching.UserListActivity;

import com.chat.thaidating.R;

/** The matches list screen: matches, newest first. */
public final class MatchesActivity extends UserListActivity {

    @Override
    public int titleRes() {
        return R.string.posts_title_matches;
    }

    @Override
    public String collection() {
        return "matches";
    }

    @Override
    public String timeField() {
        return "match_on";
    }

    @Override
    public String nameField() {
        return "match_nm";
    }

    @Override
    public String imageField() {
        return "match_im";
    }

    @Override
    public int scrollMode() {
        return 10;
    }
}
