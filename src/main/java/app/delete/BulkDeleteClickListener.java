package app.delete;

import callbacks.DialogActionListener;
import callbacks.ScrollObserver;
import listeners.AlertDialogBuilder;
import app.listeners.TextChangeWatcher;
import ui.DeferredCallback;
import ui.DeleteDialogHolder;
import ui.DialogParams;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
                String[] displayOptions = new String[]{"Matches", "Favorites", "Likes", "Visits", "Blocked Users", "Loves", "Nopes", "Chats"};
                boolean[] selected = new boolean[options.length];

                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                builder.setTitle(2131886846);
                DialogParams params = (DialogParams) builder.params;
                params.items = displayOptions;
                params.multiChoiceListener = new ChoiceClickListener(selected, 0);
                params.checkedItems = selected;
                params.isMultiChoice = true;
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
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                builder.setTitle(2131886339);
                builder.setMessage(2131886338);
                ((DialogParams) builder.params).view = layout;
                builder.setPositiveButton(2131886201, null);
                builder.setNegativeButton(2131886221, null);
                final DeleteDialogHolder delDialog = builder.create();
                delDialog.show();
                DeferredCallback dialog = delDialog.controller;
                // The confirm button stays disabled until the watcher enables it
                dialog.positiveButton.setEnabled(false);
                editText.addTextChangedListener(new TextChangeWatcher(delDialog, 1));
                dialog.positiveButton.setOnClickListener(new DialogActionListener(5, activity, delDialog));
                break;
            }
        }
    }
}
