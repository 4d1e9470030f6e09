/*
 * Applies the option picked in a single-choice settings dialog. It shows the chosen string in the
 * value view, writes it to the user field named by prefKey, and queues a follow-up task on the
 * shared executor. Last, it clears this item's busy flag so the item can open its dialog again.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.TextView;

import com.chat.thaidating.Settings.SettingsActivity;

import java.util.concurrent.ThreadPoolExecutor;

import app.callbacks.ActivityTaskRunnable;
import androidx.appcompat.app.AlertDialog;

/**
 * Handles the choice made in a single-choice settings dialog.
 */
public final class OptionPickListener implements DialogInterface.OnClickListener
{
    public final SettingsActivity activity;
    public final int itemIndex;
    public final String[] options;
    public final TextView valueView;
    public final String prefKey;

    public OptionPickListener(SettingsActivity activity, int index, String[] options, TextView valueView, String prefKey)
    {
        this.activity = activity;
        this.itemIndex = index;
        this.options = options;
        this.valueView = valueView;
        this.prefKey = prefKey;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        final TextView targetView = valueView;
        final SettingsActivity ctx = activity;
        // When the activity is already torn down, nothing is applied, but the busy flag is still
        // released so the flag does not stay set.
        if (ctx.destroyed.get()) 
        {
            ctx.busy[itemIndex] = false;
            return;
        }

        AlertDialog d = (AlertDialog) dialog;
        // The choice is read from the dialog's list view, not from the which argument.
        int checkedPosition = d.getListView().getCheckedItemPosition();
        String selectedValue = options[checkedPosition];

        // A failure while setting the text is swallowed, so the stored field is still updated
        // below.
        try
        {
            targetView.setText(selectedValue);
        }
        catch (Exception ignored)
        {

        }

        // The same string shown in the view is stored under prefKey.
        ctx.updateUserField(prefKey, selectedValue);
        
        ((ThreadPoolExecutor) StringBuilderPool.getInstance().executor).execute(new ActivityTaskRunnable(12, ctx, prefKey));
        
        ctx.busy[itemIndex] = false;
    }
}
