/*
 * Finishes a password change attempt in PasswordActivity when run on the UI thread: every mode
 * hides the progress indicator and shows one message. Mode 0 reports success and then opens
 * AccountSettings through the activity's result launcher. Mode 1 reports a failed save, and any
 * other mode reports a failed change.
 */
package app.listeners;

import android.content.Intent;

import com.chat.thaidating.R;
import com.chat.thaidating.Settings.AccountSettings;
import com.chat.thaidating.Settings.PasswordActivity;

public final class PasswordResultRunnable implements Runnable {

    public final int mode;
    public final PasswordActivity activity;

    public PasswordResultRunnable(PasswordActivity passwordActivity, int i) {
        this.mode = i;
        this.activity = passwordActivity;
    }

    @Override
    public final void run() {
        final PasswordActivity passwordActivity = this.activity;
        switch (this.mode) {
            case 0:
                passwordActivity.hideProgress();
                passwordActivity.showMessage(R.string.password_changed);
                Intent intent = new Intent(passwordActivity, AccountSettings.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if AccountSettings is already in the task, the
                // activities above it are closed instead of a second copy being stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                passwordActivity.resultLauncher.launch(intent);
                break;
            case 1:
                passwordActivity.hideProgress();
                passwordActivity.showMessage(R.string.password_save_failed);
                break;
            default:
                passwordActivity.hideProgress();
                passwordActivity.showMessage(R.string.password_change_failed);
                break;
        }
    }
}
