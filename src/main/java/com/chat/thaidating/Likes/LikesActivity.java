package com.chat.thaidating.Likes;

import app.matching.UserListActivity;

/** The likes list screen. */
public final class LikesActivity extends UserListActivity {

    public static int sharedState;
}
