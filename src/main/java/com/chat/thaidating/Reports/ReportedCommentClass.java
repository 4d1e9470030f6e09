package com.chat.thaidating.Reports;

/** One reports/comments/reports/{commentId} document. */
public final class ReportedCommentClass {

    public String report_texts;
    public String report_from;
    public String report_user;
    public String report_info;
    public String user_name;
    public String user_thumb;
    public String comment_post;

    public ReportedCommentClass() {
    }
}
