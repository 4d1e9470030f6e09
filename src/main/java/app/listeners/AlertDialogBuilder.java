package app.listeners;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** The AppCompat AlertDialog.Builder, under the name the first commit uses for it. */
public class AlertDialogBuilder extends AlertDialog.Builder {
    public AlertDialogBuilder(Context context) {
        super(context);
    }
}
