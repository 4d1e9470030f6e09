package com.chat.thaidating.Favorite;

import app.matching.UserListActivity;

/** The favorites list screen. */
public final class FavoritesActivity extends UserListActivity {

    public static int sharedState;
}
