/*
 * Handles the outcome of a privacy-settings update in PrivacyActivity: it always shows the generic
 * error message first, then takes one of two paths. In single mode it calls finishUpdate and
 * queues a copy of the map as background task 9. In bulk mode it walks each key in keys and finds
 * that key's setting among PrivacyActivity.settingCodes. It flips the matching toggle and label
 * and writes the new value to the activity's store under a per-key lock. It calls finishUpdate at
 * the end.
 */
package app.listeners;

import com.chat.thaidating.R;
import com.chat.thaidating.Settings.PrivacyActivity;

import java.util.HashMap;
import java.util.HashSet;

import app.callbacks.ActivityTaskRunnable;
import app.constraint.KeyedValueBase;

public final class PrivacyApplyRunnable implements Runnable {

    public final PrivacyActivity activity;
    public final boolean bulkMode;
    public final HashMap map;
    public final HashSet keys;

    public PrivacyApplyRunnable(PrivacyActivity privacyActivity, boolean z, HashMap map, HashSet hashSet) {
        this.activity = privacyActivity;
        this.bulkMode = z;
        this.map = map;
        this.keys = hashSet;
    }

    @Override
    public final void run() {
        PrivacyActivity receiver = this.activity;
        receiver.showMessage(R.string.something_went_wrong);
        boolean z = this.bulkMode;
        HashMap map = this.map;
        HashSet hashSet = this.keys;
        if (!z) {
            // The copy is taken before finishUpdate, so changes made to map afterwards do not
            // reach the background task.
            HashMap map2 = new HashMap(map);
            receiver.finishUpdate(map, hashSet);
            receiver.backgroundExecutor.execute(new ActivityTaskRunnable(9, receiver, map2));
            return;
        }
        for (String str : (HashSet<String>) hashSet) {
            String str2 = (String) map.get(str);
            // Keys with no value in map are skipped.
            if (str2 != null) {
                // Inverts the value: "no" turns the toggle on and stores "yes", while anything
                // else, such as "yes", turns it off and stores "no".
                boolean toggleOn = "no".equals(str2);
                // settingCodes and toggleIds are parallel arrays, so the index of the matching
                // code picks the toggle id. The break stops at the first match, and a key that
                // matches no code changes nothing.
                for (int i = 0; i < PrivacyActivity.settingCodes.length; i++) {
                    if (str.equals(KeyedValueBase.keyFor(PrivacyActivity.settingCodes[i]))) {
                        int i2 = PrivacyActivity.toggleIds[i];
                        receiver.updateToggle(i2, toggleOn);
                        receiver.updateLabel(i2, toggleOn);
                        // Store the value while holding the per-key lock
                        try (KeyLock sync = receiver.locks.acquire(str.hashCode())) {
                            receiver.store.put(toggleOn ? "yes" : "no", str);
                        } catch (Exception unused) {
                        }
                        break;
                    }
                }
            }
        }
        receiver.finishUpdate(map, hashSet);
    }
}
