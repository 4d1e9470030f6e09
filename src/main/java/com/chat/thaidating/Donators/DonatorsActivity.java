package com.chat.thaidating.Donators;

import app.matching.UserListActivity;

/** The donators list screen. */
public final class DonatorsActivity extends UserListActivity {

    public static int sharedState;
}
