/*
 * Keeps ReportActivity's reasons set in step with one checkbox: checking adds this listener's
 * option string and unchecking removes it. Because reasons is a set, repeated checks add the
 * option once, and removing an absent option does nothing.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.chat.thaidating.Settings.ReportActivity;

import java.util.HashSet;

public final class ReportOptionCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ReportActivity activity;
    public final String option;

    public ReportOptionCheckListener(ReportActivity reportActivity, String str) {
        this.activity = reportActivity;
        this.option = str;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        HashSet hashSet = this.activity.reasons;
        String str = this.option;
        if (z) {
            hashSet.add(str);
        } else {
            hashSet.remove(str);
        }
    }
}
