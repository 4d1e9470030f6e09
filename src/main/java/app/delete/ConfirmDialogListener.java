/*
 * Installs the confirm button handler once the dialog is shown, because AlertDialog buttons exist
 * only after show.
 */
package app.delete;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.chat.thaidating.Delete.DeleteActivity;

// Wires the confirm button once the delete-confirm dialog is shown.
public final class ConfirmDialogListener implements DialogInterface.OnShowListener {
  public final AlertDialog dialog;
  public final EditText input;
  public final DeleteActivity activity;

  public ConfirmDialogListener(DeleteActivity activity, AlertDialog dialog, EditText input) {
    this.activity = activity;
    this.dialog = dialog;
    this.input = input;
  }

  @Override
  public void onShow(DialogInterface dialog0) {
    DeleteActivity activity = this.activity;
    // Setting the listener on the button itself replaces the default handler, so a click no longer
    // dismisses the dialog automatically.
    this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ActionClickListener(activity, this.input, this.dialog, 1));
  }
}
