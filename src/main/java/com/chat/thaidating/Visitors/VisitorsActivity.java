package com.chat.thaidating.Visitors;

import app.matching.UserListActivity;

import com.chat.thaidating.R;

/** The visitors list screen: visits, newest first. */
public final class VisitorsActivity extends UserListActivity {

    @Override
    public int titleRes() {
        return R.string.posts_title_visitors;
    }

    @Override
    public String collection() {
        return "visits";
    }

    @Override
    public String timeField() {
        return "visit_on";
    }

    @Override
    public String nameField() {
        return "visit_nm";
    }

    @Override
    public String imageField() {
        return "visit_im";
    }

    @Override
    public int scrollMode() {
        return 4;
    }
}
