package app.callbacks;

import com.chat.thaidating.Reports.ReportedCommentClass;

import models.FirestoreTimestamp;

public final class ReportedCommentHolder {
    public final String commentId;
    public final ReportedCommentClass comment;
    public final FirestoreTimestamp user;

    public ReportedCommentHolder(String commentId, ReportedCommentClass comment, FirestoreTimestamp user) {
        this.commentId = commentId;
        this.comment = comment;
        this.user = user;
    }
}
