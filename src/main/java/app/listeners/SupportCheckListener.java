package app.listeners;

import android.util.SparseBooleanArray;
import android.widget.CompoundButton;

import com.chat.thaidating.Settings.SupportActivity;

public final class SupportCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SupportActivity activity;

    public final int index;

    public SupportCheckListener(SupportActivity supportActivity, int index) {
        this.activity = supportActivity;
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SupportActivity supportActivity = this.activity;
        SparseBooleanArray checkedTopics = supportActivity.checkedTopics;
        int i = this.index;
        if (isChecked) {
            checkedTopics.put(i, true);
        } else {
            checkedTopics.delete(i);
        }
        StringBuilder topicList = new StringBuilder(128);
        for (i = 0; i < checkedTopics.size(); i++) {
            int idx = checkedTopics.keyAt(i);
            if (idx < supportActivity.topics.length) {
                if (topicList.length() > 0) topicList.append(',');
                topicList.append(supportActivity.topics[idx]);
            }
        }
        supportActivity.selectedTopics = topicList.toString();
    }
}
