package com.chat.thaidating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.cardview.widget.CardView;

import com.chat.thaidating.R;

// View binding of layout/activity_delete.xml (the account deletion screen).
public final class ActivityDeleteBinding {
    public final View root;
    public final Button deleteButton;
    public final Button cancelButton;
    public final CardView progressCard;

    public ActivityDeleteBinding(View root) {
        this.root = root;
        this.deleteButton = root.findViewById(R.id.delete_button);
        this.cancelButton = root.findViewById(R.id.cancel_button);
        this.progressCard = root.findViewById(R.id.progress_card);
    }

    public static ActivityDeleteBinding inflate(LayoutInflater inflater) {
        return new ActivityDeleteBinding(inflater.inflate(R.layout.activity_delete, null, false));
    }
}
