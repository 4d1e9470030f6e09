package com.chat.thaidating.Reports;

import com.google.android.gms.tasks.Tasks;

import io.reactivex.rxjava3.functions.Action;

/** Deletes a reported post: posts/{postId}, its likes and comments are left to the server's clean-up. */
public final class PostDeleteAction implements Action {

    public final int kind;
    public final ReportRepository repository;
    public final String postId;

    public PostDeleteAction(ReportRepository repository, String postId, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.postId = postId;
    }

    @Override
    public void run() throws Exception {
        Tasks.await(repository.firestore.collection("posts").document(postId).delete());
    }
}
