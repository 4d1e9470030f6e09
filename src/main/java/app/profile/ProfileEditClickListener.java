/*
 * Handles clicks on the profile edit screen, chosen by kind. Kinds 0 and 4 open choice dialogs for
 * marital status and what the user is looking for; any kind not listed, such as 5, opens the one
 * for seeking. Kinds 1 and 2 open text input dialogs for job title and company. Kind 3 closes the
 * screen, and kind 6 starts a photo pick with the clicked view.
 */
package app.profile;

import android.view.View;

import com.chat.thaidating.Profile.ProfileEditActivity;
import com.chat.thaidating.R;

public final class ProfileEditClickListener implements View.OnClickListener {
    public final ProfileEditActivity activity;
    public final int kind;
    public ProfileEditClickListener(ProfileEditActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ProfileEditActivity a = activity;
        switch (kind) {
            case 0:
                a.showChoiceDialog(a.options.get("user_marital"), a.binding.maritalText, "user_marital", a.getString(R.string.select_marital));
                break;
            case 1:
                a.showInputDialog(a.binding.jobtitleText, "user_jobtitle", a.getString(R.string.select_jobtitle), 1);
                break;
            case 2:
                a.showInputDialog(a.binding.companyText, "user_company", a.getString(R.string.select_company), 1);
                break;
            case 3:
                a.finish();
                break;
            case 4:
                a.showChoiceDialog(a.options.get("user_looking"), a.binding.lookingText, "user_looking", a.getString(R.string.am_looking));
                break;
            case 6:
                a.pickPhoto(v);
                break;
            default:
                a.showChoiceDialog(a.options.get("user_seeking"), a.binding.seekingText, "user_seeking", a.getString(R.string.am_seeking));
                break;
        }
    }
}
