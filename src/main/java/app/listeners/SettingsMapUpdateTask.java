/*
 * Merges a map of detail strings into an AccountSettings instance's details, then redraws its
 * views if a binding exists. Variant 0 copies only non-null values that differ from the stored
 * ones. It records which of the seven detail keys changed in dirtyKeys, saves when anything
 * changed and clears loadingRemote. Every other variant copies the whole map without comparing.
 */
package app.listeners;

import android.util.ArrayMap;

import com.chat.thaidating.Settings.AccountSettings;

// Applies a map of user details to the settings screen on the UI thread
public final class SettingsMapUpdateTask implements Runnable
{
    public final int taskId;
    public final AccountSettings settings;
    /**
     * Held as given rather than copied, so the caller must not change the map after posting the
     * task.
     */
    public final ArrayMap<String, String> values;

    public SettingsMapUpdateTask(AccountSettings settings, ArrayMap<String, String> settingsValues, int taskId)
    {
        this.taskId = taskId;
        this.settings = settings;
        this.values = settingsValues;
    }

    @Override
    public final void run()
    {
        // Merge the values; case 0 also marks changed detail keys as dirty so they get saved
        final ArrayMap<String, String> values = this.values;
        AccountSettings st = settings;
        switch (taskId) {
            case 0:
                boolean changed = false;
                int tmp = 0;
                while (tmp < values.size()) {
                    final String detailKey = values.keyAt(tmp);
                    final String detailValue = values.valueAt(tmp);
                    final String storedValue = st.details.get(detailKey);
                    // A null value never overwrites a stored one, and an equal value is not a
                    // change; for example, stored "A" and incoming "A" leave changed false and
                    // skip the save.
                    if (detailValue != null && !detailValue.equals(storedValue)) {
                        changed = true;
                        st.details.put(detailKey, detailValue);
                        // Stores the key's index in detailKeys as the dirty flag; keys outside the
                        // first seven, such as user_city, are merged but get no flag.
                        for (int j = 0; j < 7; j++) {
                            if (AccountSettings.detailKeys[j].equals(detailKey)) {
                                st.dirtyKeys.put(j, true);
                                break;
                            }
                        }
                    }
                    tmp += 1;
                }
                if (changed) {
                    st.saveDetails();
                    if (st.binding != null) {
                        st.refreshViews();
                    }
                }
                // Set even when nothing changed, so the remote load counts as finished either way.
                st.detailsLoaded = true;
                st.loadingRemote = false;
                return;
            case 1:
                // Overwrites without comparing or marking any key dirty, so nothing is saved from
                // this path.
                st.details.putAll(values);
                st.detailsLoaded = true;
                if (st.binding != null) {
                    st.refreshViews();
                }
                return;
            case 2:
                st.details.putAll(values);
                st.detailsLoaded = true;
                if (st.binding != null) {
                    st.refreshViews();
                }
                return;
            default:
                st.details.putAll(values);
                st.detailsLoaded = true;
                if (st.binding != null) {
                    st.refreshViews();
                }
        }
    }
}
