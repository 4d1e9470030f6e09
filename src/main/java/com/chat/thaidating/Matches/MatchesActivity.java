package com.chat.thaidating.Matches;

import app.matching.UserListActivity;

/** The matches list screen. */
public final class MatchesActivity extends UserListActivity {

    public static int sharedState;
}
