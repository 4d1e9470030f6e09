package com.chat.thaidating.Loves;

import app.loves.LoveEntry;
import app.matching.UserListActivity;

import com.chat.thaidating.R;

/** The loves list screen: loves, newest first. */
public final class LovesActivity extends UserListActivity {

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
    public Object wrap(Row row) {
        return new LoveEntry(row.uid, row);
    }

    @Override
    public Row row(Object item) {
        return (Row) ((LoveEntry) item).love;
    }

    @Override
    public int scrollMode() {
        return 9;
    }
}
