package com.chat.thaidating.Posts;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Date;

/** One posts/{postId} document, with the like and comment counts shown in its row. */
public final class PostsClass {

    public String postId;
    public String post_user;
    public String post_uname;
    public String post_uthumb;
    public String post_texts;
    public String post_image;
    public Date post_date;
    public int likes = -1;
    public int comments = -1;
    public boolean liked;
    public DocumentSnapshot snapshot;

    public PostsClass() {
    }

    public static PostsClass from(DocumentSnapshot doc) {
        PostsClass post = new PostsClass();
        post.postId = doc.getId();
        post.post_user = doc.getString("post_user");
        post.post_uname = doc.getString("post_uname");
        post.post_uthumb = doc.getString("post_uthumb");
        post.post_texts = doc.getString("post_texts");
        post.post_image = doc.getString("post_image");
        post.post_date = doc.getDate("post_date");
        post.snapshot = doc;
        return post;
    }
}
