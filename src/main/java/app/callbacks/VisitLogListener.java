package app.callbacks;

import android.util.Log;

import com.chat.thaidating.Profile.ProfileActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Map;

/** The visit record's write is done: its alert goes where the like alerts go; a failed one is logged. */
public final class VisitLogListener implements OnCompleteListener {
    public final int kind;
    public final ProfileActivity activity;
    public final Map<String, Object> log;

    public VisitLogListener(int kind, ProfileActivity activity, Map<String, Object> log) {
        this.kind = kind;
        this.activity = activity;
        this.log = log;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            activity.firestore.collection("alerts").document("visits").collection("alerts").document().set(log);
        } else {
            Log.w("ProfileActivity", "Visit not recorded: " + log, task.getException());
        }
    }
}
