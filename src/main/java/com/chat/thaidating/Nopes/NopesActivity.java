package com.chat.thaidating.Nopes;

import app.matching.UserListActivity;

/** The nopes list screen. */
public final class NopesActivity extends UserListActivity {

    public static int sharedState;
}
