package com.chat.thaidating.Posts;

import java.util.Date;

/** One posts/{postId}/comments/{id} document. */
public final class CommentsClass {

    public String comment_user;
    public String comment_name;
    public String comment_thumb;
    public String comment_texts;
    public String comment_post;
    public Date comment_date;
    /** The document's id (not a stored field). */
    public String commentId;

    public CommentsClass() {
    }

    public String getCommentUser() {
        return comment_user;
    }
}
