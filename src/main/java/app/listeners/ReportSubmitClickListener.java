/*
 * Click handler for ReportActivity; any mode other than 0 just closes the activity. Mode 0
 * validates the report and builds a map of report fields. It writes the map to Firestore under
 * reports/{category}/reports/{reportId}, and reports the result through ActivityCallback mode 5 or
 * FailureListener mode 2.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.chat.thaidating.R;
import com.chat.thaidating.Settings.ReportActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.HashMap;
import java.util.HashSet;

import app.callbacks.ActivityCallback;
import com.google.firebase.Timestamp;

public final class ReportSubmitClickListener implements View.OnClickListener {

    public final int mode;
    public final ReportActivity activity;

    public ReportSubmitClickListener(ReportActivity reportActivity, int i) {
        this.mode = i;
        this.activity = reportActivity;
    }

    @Override
    public final void onClick(View view) {
        ReportActivity receiver = this.activity;
        switch (this.mode) {
            case 0:
                FirebaseUser authSession = FirebaseAuth.getInstance().getCurrentUser();
                String uid = authSession != null ? authSession.getUid() : null;
                // All four values must be present, including reportImage even for comment reports,
                // where it is not stored. Otherwise report_unable is shown and nothing is written.
                if (uid != null && receiver.reportText != null && receiver.reportImage != null && receiver.reportedUserId != null) {
                    HashSet hashSet = receiver.reasons;
                    // At least one reason must be checked; otherwise the user is asked to pick
                    // one.
                    if (!hashSet.isEmpty()) {
                        HashMap map = new HashMap(9);
                        map.put("report_texts", receiver.reportText);
                        // Type 'c' leaves out the image. Types 'p' and 'c' add the reported user's
                        // name and thumbnail, and 'c' also adds comment_post from the starting
                        // intent when that extra exists.
                        if (receiver.reportType != 'c') {
                            map.put("report_image", receiver.reportImage);
                        }
                        map.put("report_from", uid);
                        map.put("report_user", receiver.reportedUserId);
                        // Reasons become one comma-separated string; a set holding spam and fake
                        // gives "spam,fake" or "fake,spam", since set order is not fixed.
                        map.put("report_info", TextUtils.join(",", hashSet));
                        // Timestamp.now() takes the device clock at the moment of the click.
                        map.put("report_date", Timestamp.now());
                        char c = receiver.reportType;
                        if (c == 'p' || c == 'c') {
                            map.put("user_name", receiver.userName);
                            map.put("user_thumb", receiver.userThumb);
                        }
                        if (receiver.reportType == 'c') {
                            String commentPostId = receiver.startIntent.getStringExtra("comment_post");
                            if (commentPostId != null) {
                                map.put("comment_post", commentPostId);
                            }
                        }
                        // Drops the first seven characters of reportPath to form the category
                        // document id. A reportPath shorter than seven characters throws
                        // StringIndexOutOfBoundsException.
                        String reportCategory = receiver.reportPath.substring(7);
                        // set replaces any existing document with this reportId.
                        receiver.firestore.collection("reports").document(reportCategory).collection("reports").document(receiver.reportId).set(map).addOnSuccessListener(new ActivityCallback(receiver, 5)).addOnFailureListener(new FailureListener(receiver, 2));
                    } else {
                        receiver.showMessage(R.string.report_pick_reason);
                    }
                } else {
                    receiver.showMessage(R.string.report_unable);
                }
                break;
            default:
                receiver.finish();
                break;
        }
    }
}
