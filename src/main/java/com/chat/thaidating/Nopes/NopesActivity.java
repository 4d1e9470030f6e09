package com.chat.thaidating.Nopes;

import app.matching.ConstraintHelperBase;
import app.matching.UserListActivity;
import app.nopes.NopeEntry;

import com.chat.thaidating.R;

/** The nopes list screen: nopes, newest first. */
public final class NopesActivity extends UserListActivity {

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

    /** Un-nope: the nope document goes, and the uid leaves the swipe deck's swiped set, so the card comes back. */
    @Override
    public void removeRow(Row row) {
        super.removeRow(row);
        ConstraintHelperBase swiped = new ConstraintHelperBase(getSharedPreferences("cards_swiped", MODE_PRIVATE),
                "swiped_" + userId);
        swiped.ids.remove(row.uid);
        swiped.persist();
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
