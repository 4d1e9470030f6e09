package com.chat.thaidating.Reports;

import android.content.DialogInterface;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.WriteBatch;

import java.util.ArrayList;

import app.callbacks.ReportedPostsCallback;

/** "DELETE ALL" of the reported posts screen: every listed post and its report go in one batch. */
public final class DeleteAllListener implements DialogInterface.OnClickListener {

    public final ReportedPostsActivity activity;

    public DeleteAllListener(ReportedPostsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ReportedPostsActivity act = activity;
        if (!act.isAlive() || !act.deletingAll.compareAndSet(false, true)) {
            return;
        }
        act.showProgress();
        WriteBatch batch = act.firestore.batch();
        for (Object entry : new ArrayList(act.posts)) {
            String postId = ((DocumentSnapshot) entry).getId();
            batch.delete(act.firestore.collection("posts").document(postId));
            batch.delete(act.repository.reports().document(postId));
        }
        batch.commit().addOnSuccessListener(act, result -> {
            act.deletingAll.set(false);
            new ReportedPostsCallback(act, 1).run();
        }).addOnFailureListener(act, e -> {
            act.deletingAll.set(false);
            new ReportedPostsCallback(act, 2).accept(e);
        });
    }
}
