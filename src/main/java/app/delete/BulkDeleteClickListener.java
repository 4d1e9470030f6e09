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
                if (activity.deletionInProgress) {
                    activity.showMessage("Deletion already in progress");
                    return;
                }

                String[] options = (String[]) BulkDeleteActivity.CATEGORIES.toArray(new String[0]);
                String[] displayOptions = new String[]{"Matches", "Favorites", "Likes", "Visits", "Blocked Users", "Loves", "Nopes", "Chats", "Hidden users"};
                boolean[] selected = new boolean[options.length];

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(2131886846);
                builder.setMultiChoiceItems(displayOptions, selected, new ChoiceClickListener(selected, 0));
                final boolean[] finalSelected = selected;
                final String[] finalOptions = options;
                builder.setPositiveButton(2131886202, new ScrollObserver(activity, finalSelected, finalOptions, 3));
                builder.setNegativeButton(2131886221, null);
                builder.show();
                break;
            }
            default: {
                LinearLayout layout = new LinearLayout(activity);
                layout.setOrientation(1);
                layout.setPadding(48, 32, 48, 0);
                TextView label = new TextView(activity);
                label.setText(2131887037);
                label.setPadding(0, 0, 0, 16);
                layout.addView(label);
                EditText editText = new EditText(activity);
                editText.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                layout.addView(editText);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(2131886339);
                builder.setMessage(2131886338);
                builder.setView(layout);
                builder.setPositiveButton(2131886201, null);
                builder.setNegativeButton(2131886221, null);
                final AlertDialog delDialog = builder.create();
                delDialog.show();
                View positiveButton = delDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                // The confirm button stays disabled until the watcher enables it
                positiveButton.setEnabled(false);
                editText.addTextChangedListener(new TextChangeWatcher(delDialog, 1));
                positiveButton.setOnClickListener(new DialogActionListener(5, activity, delDialog));
                break;
            }
        }
    }
}
