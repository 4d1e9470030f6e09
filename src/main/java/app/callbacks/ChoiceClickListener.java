package app.callbacks;

import android.content.DialogInterface;

import com.chat.thaidating.Settings.AccountSettings;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AccountSettings settings;
    public final String current;

    public ChoiceClickListener(int kind, AccountSettings settings, String current) {
        this.kind = kind;
        this.settings = settings;
        this.current = current;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String picked = settings.options[which];
        if (!picked.equals(current)) {
            settings.binding.optionText.setText(picked);
            settings.updateField(AccountSettings.detailKeys[1], picked);
        }
        dialog.dismiss();
    }
}
