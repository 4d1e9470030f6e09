package com.chat.thaidating.Posts;

import app.matching.UserListActivity;

/** The posts of one user (extra "user_uid"). */
public final class UserPostsActivity extends UserListActivity {
}
