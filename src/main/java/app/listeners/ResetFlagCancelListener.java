package app.listeners;

import android.content.DialogInterface;

import com.chat.thaidating.Settings.SettingsActivity;

/**
 * Clears one item's busy flag when its dialog is cancelled, so a later click can open it again.
 */
public final class ResetFlagCancelListener implements DialogInterface.OnCancelListener
{
    public final SettingsActivity activity;
    public final int index;

    public ResetFlagCancelListener(SettingsActivity activity, int index) 
    {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onCancel(DialogInterface d) 
    {
        activity.busy[index] = false;
    }
}
