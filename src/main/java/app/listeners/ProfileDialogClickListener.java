package app.listeners;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.chat.thaidating.Profile.ProfileEditActivity;
import com.chat.thaidating.Settings.AccountSettings;

import java.util.Locale;

public final class ProfileDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public final androidx.appcompat.app.AppCompatActivity activity;

    public final TextView firstText;

    public final TextView secondText;

    public final Object target;

    public final String fieldKey;

    public ProfileDialogClickListener(AccountSettings accountSettings, EditText etInput, CharSequence currentValue, TextView tvDisplay, String fieldKey) {
        this.kind = 0;
        this.activity = accountSettings;
        this.secondText = etInput;
        this.target = currentValue;
        this.firstText = tvDisplay;
        this.fieldKey = fieldKey;
    }

    public ProfileDialogClickListener(ProfileEditActivity profileEditActivity, TextView firstText, TextView accentText, TextView tvTarget, String fieldKey) {
        this.kind = 1;
        this.activity = profileEditActivity;
        this.firstText = firstText;
        this.secondText = accentText;
        this.target = tvTarget;
        this.fieldKey = fieldKey;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                AccountSettings accountSettings = (AccountSettings) this.activity;
                EditText etInput = (EditText) this.secondText;
                String field = this.fieldKey;
                TextView tvDisplay = this.firstText;
                String result = etInput.getText().toString().trim();
                if ((result.isEmpty()) || (result.equals(this.target.toString()))) {
                    break;
                }
                tvDisplay.setText(result);
                accountSettings.updateField(field, result);
                break;
            default:
                ProfileEditActivity profileEditActivity = (ProfileEditActivity) this.activity;
                TextView first = this.firstText;
                TextView accentText = this.secondText;
                TextView tvTarget = (TextView) this.target;
                String key = this.fieldKey;
                String combined = String.format(Locale.US, "%s (%s)", first.getText(), accentText.getText());
                tvTarget.setText(combined);
                profileEditActivity.updateField(key, combined);
                break;
        }
    }
}
