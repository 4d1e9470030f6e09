package app.callbacks;

import android.content.DialogInterface;

import com.chat.thaidating.Settings.SettingsActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.listeners.SettingsTaskListener;

public final class ResetPromptListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;
    public final int kind;

    public ResetPromptListener(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final SettingsActivity a = activity;
        final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null || a.settingsRef == null) {
            a.showToast(com.chat.thaidating.R.string.connection_error);
            return;
        }
        Task<Void> delete = a.settingsRef.delete().continueWithTask(t -> {
            if (!t.isSuccessful()) return Tasks.forException(t.getException());
            return user.delete();
        });
        a.pendingTasks.add(delete);
        delete.addOnCompleteListener(new SetRemovalListener(a.pendingTasks, 1));
        delete.addOnCompleteListener(new SettingsTaskListener(a, 0));
    }
}
