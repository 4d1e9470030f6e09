package com.chat.thaidating.Posts;

import app.matching.UserListActivity;

/** The comments of one post (extra "post_id"), with a box to add one. */
public final class CommentsActivity extends UserListActivity {
}
