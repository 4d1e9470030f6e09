package app.callbacks;

import com.chat.thaidating.Reports.ReportedCommentClass;

import com.google.firebase.Timestamp;

public final class ReportedCommentHolder {
    public final String commentId;
    public final ReportedCommentClass comment;
    public final Timestamp user;

    public ReportedCommentHolder(String commentId, ReportedCommentClass comment, Timestamp user) {
        this.commentId = commentId;
        this.comment = comment;
        this.user = user;
    }
}
