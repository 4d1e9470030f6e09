package app.listeners;

import android.content.DialogInterface;

import com.chat.thaidating.Settings.SettingsActivity;

/**
 * Clears one item's busy flag when a dialog button is pressed, so a later click can open it again.
 */
public final class ResetFlagClickListener implements DialogInterface.OnClickListener
{
    public final SettingsActivity activity;
    public final int index;

    public ResetFlagClickListener(SettingsActivity activity, int index) 
    {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface d, int w) 
    {
        activity.busy[index] = false;
    }
}
