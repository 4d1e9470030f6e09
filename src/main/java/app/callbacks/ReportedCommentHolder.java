package app.callbacks;

import com.chat.thaidating.Reports.ReportedCommentClass;

import com.google.firebase.Timestamp;

public final class ReportedCommentHolder {
    public final String commentId;
    public final ReportedCommentClass comment;
    public final Timestamp reportDate;

    public ReportedCommentHolder(String commentId, ReportedCommentClass comment, Timestamp reportDate) {
        this.commentId = commentId;
        this.comment = comment;
        this.reportDate = reportDate;
    }
}
