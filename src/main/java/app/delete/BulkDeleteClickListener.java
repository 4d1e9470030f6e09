/*
 * Opens one of two bulk delete dialogs. Kind 0 lets the user tick categories, recording the ticks
 * in a boolean array that the confirm listener later reads together with the category keys. Any
 * other kind builds a typed confirmation dialog whose delete button starts disabled and is rewired
 * after showing, so a text watcher gates it and a custom listener decides what happens on press.
 */
package app.delete;

import callbacks.DialogActionListener;
import callbacks.ScrollObserver;
import app.listeners.TextChangeWatcher;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.chat.thaidating.Delete.BulkDeleteActivity;
import com.chat.thaidating.R;

public final class BulkDeleteClickListener implements View.OnClickListener {
    public final BulkDeleteActivity activity;
    public final int kind;

    public BulkDeleteClickListener(BulkDeleteActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        BulkDeleteActivity activity = this.activity;
        switch (kind) {
            case 0: {
                // A running deletion keeps the picker from opening at all.
                if (activity.deletionInProgress) {
                    activity.showMessage("Deletion already in progress");
                    return;
                }

                String[] options = (String[]) BulkDeleteActivity.CATEGORIES.toArray(new String[0]);
                // Labels pair with CATEGORIES by position, so their order must match that list.
                String[] displayOptions = new String[]{"Matches", "Favorites", "Likes", "Visits", "Blocked Users", "Loves", "Nopes", "Chats", "Hidden users"};
                // One flag per category, all false at first, so nothing is preselected.
                boolean[] selected = new boolean[options.length];

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.select_data_to_delete);
                // The same array goes to the confirm listener, which sees the ticks written here.
                builder.setMultiChoiceItems(displayOptions, selected, new ChoiceClickListener(selected, 0));
                final boolean[] finalSelected = selected;
                final String[] finalOptions = options;
                builder.setPositiveButton(R.string.btn_delete_selected, new ScrollObserver(activity, finalSelected, finalOptions, 3));
                builder.setNegativeButton(R.string.cancel, null);
                builder.show();
                break;
            }
            default: {
                LinearLayout layout = new LinearLayout(activity);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setPadding(48, 32, 48, 0);
                TextView label = new TextView(activity);
                label.setText(R.string.type_delete_confirm);
                label.setPadding(0, 0, 0, 16);
                layout.addView(label);
                EditText editText = new EditText(activity);
                editText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                layout.addView(editText);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.delete_all_title);
                builder.setMessage(R.string.delete_all_message);
                builder.setView(layout);
                // A null listener here only creates the button; its click handling is replaced
                // below.
                builder.setPositiveButton(R.string.btn_delete_all, null);
                builder.setNegativeButton(R.string.cancel, null);
                final AlertDialog delDialog = builder.create();
                // getButton returns null until the dialog is shown, so show must come first.
                delDialog.show();
                View positiveButton = delDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                // The confirm button stays disabled until the watcher enables it
                positiveButton.setEnabled(false);
                editText.addTextChangedListener(new TextChangeWatcher(delDialog, 1));
                // Replacing the button's own click listener stops the dialog from closing by
                // itself when pressed; closing is left to this listener.
                positiveButton.setOnClickListener(new DialogActionListener(5, activity, delDialog));
                break;
            }
        }
    }
}
