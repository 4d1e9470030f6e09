/*
 * Handles a failed task for PasswordActivity, choosing the response by mode; the exception itself
 * is not inspected. Mode 0 and any mode above 1 post a PasswordResultRunnable (its mode 1 or mode
 * 2) to the UI thread. Mode 1 instead hides the progress and reports a wrong current password
 * directly, on whatever thread delivers the failure.
 */
package app.listeners;

import com.chat.thaidating.R;
import com.chat.thaidating.Settings.PasswordActivity;
import com.google.android.gms.tasks.OnFailureListener;

public final class PasswordFailureListener implements OnFailureListener {

    public final int mode;
    public final PasswordActivity activity;

    public PasswordFailureListener(PasswordActivity passwordActivity, int i) {
        this.mode = i;
        this.activity = passwordActivity;
    }

    @Override
    public final void onFailure(Exception exc) {
        final PasswordActivity passwordActivity = this.activity;
        switch (this.mode) {
            case 0:
                passwordActivity.runOnUiThread(new PasswordResultRunnable(passwordActivity, 1));
                break;
            case 1:
                passwordActivity.hideProgress();
                passwordActivity.showMessage(R.string.current_password_wrong);
                break;
            default:
                passwordActivity.runOnUiThread(new PasswordResultRunnable(passwordActivity, 2));
                break;
        }
    }
}
