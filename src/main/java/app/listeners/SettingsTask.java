/*
 * Runs one of many settings-screen jobs chosen by the taskId given at construction, so one
 * Runnable type can be posted to the main handler or to the background executor. Loading starts in
 * case 0, which queues case 3. Case 3 tries in-memory details, pending details, the local store
 * and saved details, and finally the remote fetch in the default case. That fetch reports back
 * through SettingsMapUpdateTask or through status tasks 1 and 2. Case 5 is a long-running writer
 * loop that drains writeQueue until stopped is set, and case 8 writes dirty details to
 * preferences.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Process;
import android.util.ArrayMap;
import android.util.SparseBooleanArray;

import app.callbacks.DocumentSnapshotListener;
import com.chat.thaidating.R;
import com.chat.thaidating.Settings.AccountSettings;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;

import app.databinding.ActivitySettingsBinding;

// Dispatcher for various types of background and UI tasks
public final class SettingsTask implements Runnable
{
    /**
     * Selects the branch in run; any value outside 0 to 9 takes the remote-fetch branch.
     */
    public final int taskId;
    public final AccountSettings settings;

    public SettingsTask(AccountSettings settings, int taskId)
    {
        this.taskId = taskId;
        this.settings = settings;
    }

    @Override
    public final void run()
    {
        switch (taskId) {
            case 0:
                AccountSettings activity = settings;
                // Call the native hook until it turns out to be unavailable
                if (activity.nativeEnabled) {
                    try {
                        AccountSettings.callNative(activity);
                    } catch (UnsatisfiedLinkError e) {
                        activity.nativeEnabled = false;
                    }
                }
                // Enqueue loading of the user details
                if (!activity.stopped.get() && activity.userId != null) {
                    // Task 3 reads the local store, so it runs on backgroundExecutor rather than
                    // on the calling thread.
                    activity.backgroundExecutor.execute(new SettingsTask(activity, 3));
                }
                // Start the remote load while the details are not loaded yet
                if (!activity.detailsLoaded) {
                    // This does not wait for task 3, so a remote load can start while the local
                    // read is still pending.
                    activity.loadRemoteDetails();
                }
                return;
            case 1:
                // No remote document found; allow a later reload
                settings.loadingRemote = false;
                return;
            case 2:
                // Posted when the remote fetch throws; like case 1, it only clears loadingRemote
                // and leaves detailsLoaded unchanged.
                settings.loadingRemote = false;
                return;
            case 3:
                // Load the user details from memory, the local store or the server
                AccountSettings activity3 = settings;
                // Skip loading when all details and a location are already present
                boolean detailsComplete = true;
                try {
                    for (int i = 0; i < 7; i++) {
                        if (activity3.details.get(AccountSettings.detailKeys[i]) == null) {
                            detailsComplete = false;
                            break;
                        }
                    }
                    if (detailsComplete) {
                        detailsComplete = !(activity3.details.get("user_city") == null && activity3.details.get("user_state") == null && activity3.details.get("user_country") == null);
                    }
                } catch (Exception ignored) {
                    return;
                }
                try {
                    if (detailsComplete) {
                        // The data is already in memory, so only a redraw, task 6, is posted.
                        activity3.mainHandler.post(new SettingsTask(activity3, 6));
                    } else if (!activity3.restorePendingDetails()) {
                        // Try the local store first, then the other sources
                        MappedKeyValueStore settingsMap = activity3.localStore;
                        // Reached only when restorePendingDetails returned false; a null
                        // localStore goes straight to the saved-details fallback.
                        if (settingsMap != null) {
                            SettingsSnapshot result = null;
                            try {
                                // A read failure is swallowed and treated like a missing result.
                                result = settingsMap.readSettingsMap(activity3.userId);
                            } catch (Exception ignored2) {
                            }
                            if (result != null) {
                                // The snapshot's values are cast unchecked to a String map; an
                                // empty map falls through to the next source, the same as a
                                // missing one.
                                Map<String, String> detailsCopy = (Map) result.values;
                                if (detailsCopy != null) {
                                    try {
                                        if (!detailsCopy.isEmpty()) {
                                            // Copied into a fresh ArrayMap because
                                            // SettingsMapUpdateTask takes that type and keeps the
                                            // reference. Variant 1 merges it without dirty
                                            // marking, and the return skips the later sources.
                                            ArrayMap<String, String> realCopy = new ArrayMap<>(16);
                                            realCopy.putAll(detailsCopy);
                                            activity3.mainHandler.post(new SettingsMapUpdateTask(activity3, realCopy, 1));
                                            return;
                                        }
                                    } catch (Exception ignored3) {
                                    }
                                }
                            }
                        }
                        // Remaining order: saved details first, then the remote fetch if those
                        // cannot be restored.
                        if (!activity3.restoreSavedDetails()) {
                            activity3.loadRemoteDetails();
                        }
                    }
                } catch (Exception ignored) {
                }
                return;
            case 4:
                // Inflate the layout once and set up the views
                AccountSettings layoutAct = settings;
                // layoutReady makes this run once; later runs do nothing.
                if (!layoutAct.layoutReady) {
                    try {
                        if (layoutAct.binding == null) {
                            // View binding is tried first. If inflation or setupViews throws, the
                            // catch sets the plain layout and calls setupViews again, so
                            // setupViews can run twice. layoutReady is set either way.
                            layoutAct.binding = ActivitySettingsBinding.inflate(layoutAct.getLayoutInflater());
                            layoutAct.setContentView(layoutAct.binding.rootView);
                            layoutAct.setupViews();
                        }
                    } catch (Exception ignored3) {
                        // Fall back to the plain layout resource
                        layoutAct.setContentView(R.layout.activity_settings);
                        layoutAct.setupViews();
                    }
                    layoutAct.layoutReady = true;
                }
                return;
            case 5:
                // Background worker that batches queued detail writes
                AccountSettings activityCloud = settings;
                // Lowers this thread's priority because the loop runs until stopped is set.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                // Keyed by detail name, so two queued writes for the same key collapse into the
                // latest value and count once toward the limit of five.
                Map<String, String> pendingMap = new HashMap<>(10);
                while (!activityCloud.stopped.get()) {
                    try {
                        KeyedValue task2 = activityCloud.writeQueue.poll();
                        if (task2 != null) {
                            pendingMap.put(task2.key, task2.value);
                            // Commit once five entries are pending or the queue has drained
                            if (pendingMap.size() < 5) {
                                continue;
                            }
                            activityCloud.commitBatch(AccountSettings.buildBatch(pendingMap));
                        } else if (pendingMap.isEmpty()) {
                            // Idle with nothing pending, so it parks for up to 50 ms before
                            // polling again instead of spinning.
                            LockSupport.parkNanos(50_000_000L);
                            continue;
                        } else {
                            activityCloud.commitBatch(AccountSettings.buildBatch(pendingMap));
                        }
                        // Cleared only after a commit; if buildBatch or commitBatch throws, the
                        // catch skips this line and the same entries are tried again on the next
                        // pass.
                        pendingMap.clear();
                    } catch (Exception ignored4) {
                    }
                }
                return;
            case 6:
                settings.refreshViews();
                return;
            case 7:
                settings.showMessage(R.string.settings_file_read_error);
                return;
            case 8:
                // Save changed details to the user's SharedPreferences file
                if (settings.userId == null) {
                    return;
                }
                SharedPreferences.Editor editor;
                try {
                    editor = settings.getApplicationContext().getSharedPreferences("user_data_" + settings.userId, Context.MODE_PRIVATE).edit();
                } catch (Exception ignored) {
                    return;
                }
                // dirtyKeys is read but not cleared here.
                SparseBooleanArray updates = settings.dirtyKeys;
                try {
                    int updateCount = updates.size();
                    for (int i = 0; i < updateCount; i++) {
                        int keyIndex = updates.keyAt(i);
                        // Only flags set to true at an index inside detailKeys' seven entries are
                        // written; a null value is skipped rather than removing the stored key.
                        if (keyIndex < 7 && updates.get(keyIndex)) {
                            String key = AccountSettings.detailKeys[keyIndex];
                            String val = (String) settings.details.get(key);
                            if (val != null) {
                                editor.putString(key, val);
                            }
                        }
                    }
                    // Location keys carry no dirty flag, so any non-null city, state or country is
                    // written on every save.
                    String cityUpdate = (String) settings.details.get("user_city");
                    if (cityUpdate != null) {
                        editor.putString("user_city", cityUpdate);
                    }
                    String stateUpdate = (String) settings.details.get("user_state");
                    if (stateUpdate != null) {
                        editor.putString("user_state", stateUpdate);
                    }
                    String countryUpdate = (String) settings.details.get("user_country");
                    if (countryUpdate != null) {
                        editor.putString("user_country", countryUpdate);
                    }
                    // apply() updates the in-memory preferences at once and writes the file
                    // asynchronously, so this thread does not block on disk.
                    editor.apply();
                } catch (Exception ignored5) {
                }
                return;
            case 9:
                settings.runDeferredTask();
                return;
            default:
                // Load user details from Firestore database
                AccountSettings activityTask = settings;
                Handler asyncHandler = activityTask.mainHandler;
                try {
                    // fetchDocument's result is cast to a DocumentSnapshot and used directly; a
                    // null result means no document was found for "doc_" plus the user id.
                    DocumentSnapshot dataRes = (DocumentSnapshot) activityTask.fetchDocument("doc_" + activityTask.userId, new DocumentSnapshotListener(activityTask, 7));
                    if (dataRes == null) {
                        asyncHandler.post(new SettingsTask(activityTask, 1));
                    } else {
                        ArrayMap<String, String> fetchedMap = new ArrayMap<>(16);
                        // Reads the seven detail fields and then the three location fields, so the
                        // map holds at most ten entries, only those that are non-null.
                        for (int i = 0; i < 7; i++) {
                            String val = dataRes.getString(AccountSettings.detailKeys[i]);
                            if (val != null) {
                                fetchedMap.put(AccountSettings.detailKeys[i], val);
                            }
                        }
                        String cityFetch = dataRes.getString("user_city");
                        if (cityFetch != null) {
                            fetchedMap.put("user_city", cityFetch);
                        }
                        String stateFetch = dataRes.getString("user_state");
                        if (stateFetch != null) {
                            fetchedMap.put("user_state", stateFetch);
                        }
                        String countryFetch = dataRes.getString("user_country");
                        if (countryFetch != null) {
                            fetchedMap.put("user_country", countryFetch);
                        }
                        for (int i = 0; i < fetchedMap.size(); i++) {
                            String settingKey = fetchedMap.keyAt(i);
                            String settingVal = fetchedMap.valueAt(i);
                            // Apply and cache each fetched detail
                            activityTask.applyDetail(settingKey, settingVal);
                            activityTask.cacheDetail(settingKey, settingVal);
                        }
                        // Async Firestore load finished successfully
                        asyncHandler.post(new SettingsMapUpdateTask(activityTask, fetchedMap, 0));
                    }
                } catch (Exception e2) {
                    // Any failure in the fetch or in applying values is reported through task 2,
                    // which clears loadingRemote.
                    asyncHandler.post(new SettingsTask(activityTask, 2));
                }
                return;
        }
    }
}
