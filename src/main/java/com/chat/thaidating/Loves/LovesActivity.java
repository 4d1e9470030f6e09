package com.chat.thaidating.Loves;

import app.matching.UserListActivity;

/** The loves list screen. */
public final class LovesActivity extends UserListActivity {

    public static int sharedState;
}
