package com.chat.thaidating.Visitors;

import app.matching.UserListActivity;

/** The visitors list screen. */
public final class VisitorsActivity extends UserListActivity {

    public static int sharedState;
}
