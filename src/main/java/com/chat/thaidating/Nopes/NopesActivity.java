package com.chat.thaidating.Nopes;

import app.matching.UserListActivity;
import app.nopes.NopeEntry;

import com.chat.thaidating.R;

/** The nopes list screen: nopes, newest first. */
public final class NopesActivity extends UserListActivity {

    public static int sharedState;

    @Override
    public int titleRes() {
        return R.string.posts_title_nopes;
    }

    @Override
    public String collection() {
        return "nopes";
    }

    @Override
    public String timeField() {
        return "user_noped";
    }

    @Override
    public boolean removable() {
        return true;
    }

    @Override
    public Object wrap(Row row) {
        return new NopeEntry(row.uid, row);
    }

    @Override
    public Row row(Object item) {
        return (Row) ((NopeEntry) item).nope;
    }

    @Override
    public int scrollMode() {
        return 12;
    }
}
