/*
 * Completes either a pull-to-refresh or a load-more request on the reported-posts screen, adding
 * the delivered posts on success. The `reload` flag decides which of the activity's two progress
 * indicators is cleared, and it is passed on to addPosts.
 */
package app.callbacks;

import com.chat.thaidating.Reports.ReportedPostsActivity;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

public final class ReportedPostsRefreshCallback implements Consumer {

    public final int kind;
    public final ReportedPostsActivity activity;
    /**
     * True for a refresh and false for a load-more; it decides whether finishRefresh or
     * finishLoadMore runs.
     */
    public final boolean reload;

    public ReportedPostsRefreshCallback(ReportedPostsActivity activity, boolean reload, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.reload = reload;
    }

    @Override
    public void accept(Object value) {
        switch (this.kind) {
            case 0: {
                List posts = (List) value;
                ReportedPostsActivity activityRef = this.activity;
                // The posts are added before the indicator is cleared, so the list is already
                // updated when loading ends.
                this.activity.addPosts(posts, true, this.reload);
                if (this.reload) {
                    activityRef.finishRefresh();
                    break;
                }

                activityRef.finishLoadMore();
                break;
            }
            // Any kind other than 0 is used for errors: it adds no posts and only clears the
            // matching indicator.
            default: {
                ReportedPostsActivity activityRef = this.activity;
                if (this.reload) {
                    activityRef.finishRefresh();
                } else {
                    activityRef.finishLoadMore();
                }
            }
        }
    }

}
