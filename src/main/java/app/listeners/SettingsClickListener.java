/*
 * Routes clicks on the settings and account settings screens. A listener built with an activity
 * and item id 0 dispatches on the clicked view's id. It toggles switches, opens choice dialogs,
 * asks before resetting the account, or starts a mapped screen, guarded by per-item busy flags and
 * a 300 ms debounce. A nonzero item id only finishes the activity. A listener built with
 * AccountSettings dispatches on its action number instead: edit dialogs, a single-choice list, a
 * birthdate picker, saving the picked date, or launching other screens.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.chat.thaidating.R;
import com.chat.thaidating.Settings.SettingsActivity;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.callbacks.ResetPromptListener;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.ArrayMap;
import android.widget.TextView;
import app.callbacks.ChoiceClickListener;
import app.callbacks.PickerChangeListener;
import app.databinding.ActivitySettingsBinding;
import com.chat.thaidating.Delete.BulkDeleteActivity;
import com.chat.thaidating.Delete.DeleteActivity;
import com.chat.thaidating.Settings.AccountSettings;
import com.chat.thaidating.Settings.PasswordActivity;
import com.chat.thaidating.Start.LocationActivity;
import java.util.Calendar;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;

/**
 * Click handler for the settings screen (mode 0) or its back button (any other mode).
 * Clicks within 300 ms of the previous one are ignored.
 */
public final class SettingsClickListener implements View.OnClickListener
{
    public final SettingsActivity activity;
    public final int itemId;
    public final AccountSettings settings;
    public final int action;

    public SettingsClickListener(SettingsActivity activity, int itemId)
    {
        // Settings-screen constructor. settings stays null, so onClick takes the activity path,
        // where itemId 0 selects the full handler.
        this.itemId = itemId;
        this.activity = activity;
        this.settings = null;
        this.action = 0;
    }

    // Click handler for the account settings screen
    public SettingsClickListener(AccountSettings settings, int action)
    {
        // activity stays null here. onClick checks for a non-null settings first, so it never
        // reaches the activity path.
        this.action = action;
        this.settings = settings;
        this.activity = null;
        this.itemId = 0;
    }

    @Override
    public void onClick(View view)
    {
        // The account branch is checked first because a listener from the second constructor has a
        // null activity.
        if (settings != null)
        {
            onAccountClick(view);
            return;
        }
        // Any nonzero item id only closes the screen, with no debounce or busy check.
        if (itemId != 0)
        {
            activity.finish();
            return;
        }

        final SettingsActivity a = activity;
        final AtomicBoolean destroyed = a.destroyed;
        // Ignores clicks while destroyed or still loading, and any click within 300 ms of the last
        // recorded one. For example, a tap 250 ms after the previous handled click is dropped.
        // These early returns do not update lastClickTime.
        if (destroyed.get() || a.loading || System.currentTimeMillis() - a.lastClickTime < 300L)
        {
            return;
        }

        final SwitchCompat[] switches = a.switches;
        final boolean[] opts = a.busy;
        // Each branch below runs only while its busy flag is clear. The index passed to
        // toggleSetting or showChoiceDialog is that same flag index; for example, the profile
        // switch checks busy[2] and passes 2.
        final int id = view.getId();

        if (id == R.id.view_profile_switch_id && !opts[2])
        {
            a.toggleSetting(switches[0], "show_profile", R.string.online_status, R.string.online_status_desc, 2);
        }
        else if (id == R.id.see_me_switch_id && !opts[5])
        {
            a.toggleSetting(switches[3], "show_seen", R.string.allow_seen_detials, R.string.seen_notification, 5);
        }
        else if (id == R.id.status_switch_id && !opts[3])
        {
            // The status switch is handled inline. The switch's current checked state becomes the
            // new value, and busy[3] is set while that value is spread to presence, local
            // settings, the file cache, a background task, pendingUpdates, the settings store and
            // the update queue.
            boolean next = switches[1].isChecked();
            
            if (!destroyed.get())
            {
                opts[3] = true;
                
                a.presence.setOnlineEnabled(next);
                a.setBooleanSetting(next, "status_enabled");
                a.cacheSetting("status_enabled", String.valueOf(next));
                
                String val = String.valueOf(next);
                // The file cache is optional. A null cache is skipped, and a failing put is
                // swallowed, so the writes after it still happen.
                FileCache cache = a.fileCache;
                if (cache != null) {
                    try { cache.put(a.userId, "status_enabled", val); } catch (Exception ignored) {}
                }

                ((ThreadPoolExecutor) StringBuilderPool.getInstance().executor).execute(new TaskReporter(a, next, "status_enabled", 4));
                
                // pendingUpdates keeps the Boolean, while the settings store and cache get its
                // string form, "true" or "false".
                a.pendingUpdates.put("status_enabled", next);
                a.settingsStore.write(String.valueOf(next), "status_enabled");
                
                // The pair goes to the queue drained by SettingsRunnable's default mode, which
                // pushes updates in batches of up to five keys.
                KeyValuePair kv = new KeyValuePair(next, "status_enabled");
                a.updateQueue.offer(kv);
                // The user-visible status field stores the words online or offline rather than the
                // boolean.
                a.updateUserField("user_status", next ? "online" : "offline");
                
                // No toast is shown while toastsMuted is set.
                if (!a.toastsMuted.get())
                {
                    a.showToast(next ? R.string.now_online_message : R.string.now_offline_message);
                }
                
                // Cleared only after every write above, so a second tap on this switch is skipped
                // until this one finishes.
                opts[3] = false;
            }
        }
        else if (id == R.id.allow_show_pic_switch_id && !opts[4])
        {
            a.toggleSetting(switches[2], "show_match", R.string.lock_profile, R.string.lock_profile_desc, 4);
        }
        else if (id == R.id.show_my_gender_id && !opts[0])
        {
            // Gender choices come from a string array resource, and busy[0] guards the dialog.
            a.showChoiceDialog(a.getResources().getStringArray(R.array.gender_choice), a.genderView, "show_gender", R.string.show_my_gender_desc, 0);
        }
        else if (id == R.id.show_location_id && !opts[1])
        {
            // Location choices come from the cached location, and each missing part is shown as
            // Unknown. The list therefore always has four entries: Anywhere, city, state and
            // country.
            LocationInfo li = a.location;
            String city = (li.city == null) ? "Unknown" : (String) li.city;
            String state = (li.state == null) ? "Unknown" : (String) li.state;
            String country = (li.country == null) ? "Unknown" : (String) li.country;
            a.showChoiceDialog(new String[] {"Anywhere", city, state, country}, a.locationView, "show_location", R.string.show_my_location, 1);
        }
        else if (id == R.id.delete_account_id)
        {
            // The confirmation dialog is built only while the activity is alive. Confirming hands
            // off to ResetPromptListener; the cancel button has no listener and just closes the
            // dialog.
            if (!a.isFinishing() && !a.isDestroyed())
            {
                AlertDialogBuilder resetDialog = new AlertDialogBuilder(a);
                resetDialog.setMessage(R.string.settings_activity_reset_account_message);
                resetDialog.setPositiveButton(R.string.settings_activity_reset_text, new ResetPromptListener(a, 5));
                resetDialog.setNegativeButton(R.string.cancel_text, null);
                resetDialog.show();
            }
        }
        else if (a.routesReady.get())
        {
            Class<?> screenClass = a.routes.get(id);
            if (screenClass != null)
            {
                try 
                {
                    Intent i = new Intent(a, screenClass);
                    // SINGLE_TOP stops repeat taps from stacking a second copy when that screen is
                    // already on top.
                    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    a.startActivity(i);
                }
                catch (Exception ignored)
                {
                    
                }
            }
        }
        // Recorded after every click that gets past the guard, including clicks that matched no
        // branch or found their flag busy. This restarts the 300 ms window.
        a.lastClickTime = System.currentTimeMillis();
    }

    /**
     * Dispatches on the action number fixed at construction. Actions 0 and 3 open edit dialogs for
     * two detail fields, 1 opens a single-choice list, and 2 opens the birthdate picker. Actions 4
     * to 7 start other screens, 8 saves the picked birthdate, and any other value finishes the
     * screen.
     */
    private void onAccountClick(View v)
    {
        switch (action) {
            case 0:
                settings.showEditDialog(settings.binding.primaryDetailText, AccountSettings.detailKeys[0], R.string.settings_ucn);
                break;
            case 1:
                final String value = settings.binding.optionText.getText().toString();
                // Finds the option that matches the displayed text. If none matches, checkedIndex
                // stays -1 and the list opens with nothing checked.
                int i = 0;
                int checkedIndex = -1;
                while (i < settings.options.length) {
                    if (settings.options[i].equals(value)) {
                        checkedIndex = i;
                        break;
                    }
                    i++;
                }
                AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(settings);
                dialogBuilder.setTitle(R.string.settings_pick_org);
                String[] choices = settings.options;
                // The listener receives the currently shown value along with the settings screen.
                ChoiceClickListener choiceListener = new ChoiceClickListener(2, settings, value);
                // Configure a single-choice list with the current option checked
                dialogBuilder.setSingleChoiceItems(choices, checkedIndex, choiceListener);
                dialogBuilder.setNegativeButton(android.R.string.cancel, null);
                dialogBuilder.show();
                break;
            case 2:
                // Display number-picker views to select birthdate by user
                Calendar initialDate = settings.pickerCalendar;
                // The dialog and its pickers are built once and kept on settings. Later opens
                // reuse them, along with the year range computed on the first build.
                if (settings.birthdateDialog == null) {
                    settings.birthdateDialog = new Dialog(settings);
                    settings.birthdateDialog.setContentView(R.layout.component_birthdate_picker);
                    settings.dayPicker = settings.birthdateDialog.findViewById(R.id.picker_day);
                    settings.monthPicker = settings.birthdateDialog.findViewById(R.id.picker_month);
                    settings.yearPicker = settings.birthdateDialog.findViewById(R.id.picker_year);
                    TextView displayPreview = settings.birthdateDialog.findViewById(R.id.output_text_view);
                    settings.dayPicker.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    settings.monthPicker.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    settings.yearPicker.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    // The day picker always allows 1 to 31, whatever the month. The month picker
                    // shows month names, but its values stay 1 to 12.
                    settings.dayPicker.setMinValue(1);
                    settings.dayPicker.setMaxValue(31);
                    settings.monthPicker.setMinValue(1);
                    settings.monthPicker.setMaxValue(12);
                    String[] months = new String[] {  settings.getString(R.string.year_jan),
                            settings.getString(R.string.year_feb),
                            settings.getString(R.string.year_mar),
                            settings.getString(R.string.year_apr),
                            settings.getString(R.string.year_may),
                            settings.getString(R.string.year_jun),
                            settings.getString(R.string.year_jul),
                            settings.getString(R.string.year_aug),
                            settings.getString(R.string.year_sept),
                            settings.getString(R.string.year_oct),
                            settings.getString(R.string.year_nov),
                            settings.getString(R.string.year_dec)};
                    settings.monthPicker.setDisplayedValues(months);
                    // Limit the year picker to ages 14 to 85 and default to age 25
                    final Lock readLock = settings.calendarLock.readLock();
                    readLock.lock();
                    try {
                        initialDate.setTimeInMillis(System.currentTimeMillis());
                        int year = initialDate.get(Calendar.YEAR);
                        settings.yearPicker.setMinValue(year - 85);
                        settings.yearPicker.setMaxValue(year - 14);
                        settings.yearPicker.setValue(year - 25);
                    } finally {
                        readLock.unlock();
                    }
                    // Add listeners for number pickers
                    PickerChangeListener pickerListener = new PickerChangeListener(5, settings, displayPreview);
                    settings.dayPicker.setOnValueChangedListener(pickerListener);
                    settings.monthPicker.setOnValueChangedListener(pickerListener);
                    settings.yearPicker.setOnValueChangedListener(pickerListener);
                    // The button found as dialog_cancel_button gets action 8. Pressing it
                    // validates and saves the picked date, then dismisses the dialog.
                    SettingsClickListener dialogListener = new SettingsClickListener(settings, 8);
                    settings.birthdateDialog.findViewById(R.id.dialog_cancel_button).setOnClickListener(dialogListener);
                    // Transparent dialog window background on Android M and later
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && settings.birthdateDialog.getWindow() != null) {
                        settings.birthdateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                }
                // Always true here, because the block above creates the dialog whenever it is
                // missing.
                if (settings.birthdateDialog != null) {
                    settings.birthdateDialog.show();
                    ActivitySettingsBinding UI = settings.binding;
                    // Expects text such as "(30 yrs) " followed by three dash-separated numbers,
                    // read as day, month and year. Text of any other shape leaves the pickers as
                    // they were, and parse errors are swallowed.
                    String spinnerText = UI.birthdateText.getText().toString();
                    // Preselect the pickers from the date shown after the age
                    if (spinnerText.contains(")")) {
                        try {
                            int closingAge = spinnerText.indexOf(")");
                            // Requires at least one character after the parenthesis, because the
                            // date is taken from two characters past it, skipping the space.
                            if (closingAge >= 0 && spinnerText.length() > closingAge + 2) {
                                String split[] = spinnerText.substring(closingAge + 2).split("-");
                                if (split.length == 3) {
                                    settings.dayPicker.setValue(Integer.parseInt(split[0]));
                                    settings.monthPicker.setValue(Integer.parseInt(split[1]));
                                    settings.yearPicker.setValue(Integer.parseInt(split[2]));
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
                break;
            case 3:
                settings.showEditDialog(settings.binding.secondaryDetailText, AccountSettings.detailKeys[4], R.string.settings_widr);
                break;
            case 4:
                Intent passwordIntent = new Intent(settings, PasswordActivity.class);
                // The bundle carries the account name and key under detail keys 5 and 6.
                Bundle credentialsBundle = new Bundle(2);
                credentialsBundle.putString(AccountSettings.detailKeys[5], settings.accountName);
                credentialsBundle.putString(AccountSettings.detailKeys[6], settings.accountKey);
                passwordIntent.putExtras(credentialsBundle);
                settings.startActivity(passwordIntent);
                break;
            case 5:
                Intent locationIntent = new Intent(settings, LocationActivity.class);
                settings.startActivity(locationIntent);
                break;
            case 6:
                Intent bulkDeleteIntent = new Intent(settings, BulkDeleteActivity.class);
                settings.startActivity(bulkDeleteIntent);
                break;
            case 7:
                Intent deleteAccountIntent = new Intent(settings, DeleteActivity.class);
                settings.startActivity(deleteAccountIntent);
                break;
            case 8:
                AccountSettings st = settings;
                // The age is computed from the raw picker values. Outside 14 to 85, a message is
                // shown and the dialog stays open.
                int pickedAge = settings.computeAge(st.dayPicker.getValue(), st.monthPicker.getValue(), st.yearPicker.getValue());
                if (pickedAge < 14 || pickedAge > 85) {
                    settings.showMessage(R.string.settings_2010);
                    break;
                }
                AccountSettings settingsHandle = settings;
                // Show the new birthdate and age, then record them in the details
                int pickDay = st.dayPicker.getValue(), pickMonth = st.monthPicker.getValue(),
                        pickYear = st.yearPicker.getValue();
                final Calendar scratch = settings.saveCalendar;
                final StringBuilderPool builderPool = settingsHandle.builderPool;
                final ReadWriteLock rwl = st.calendarLock;
                try {
                    // Borrows a builder from the pool or creates one. The finally block returns it
                    // to the pool even when a later step throws.
                    StringBuilder builder = builderPool.queue.poll();
                    if (builder == null) builder = new StringBuilder(16);
                    try {
                        final Lock writeLock = rwl.writeLock();
                        // The write lock covers the shared save calendar and all the detail
                        // writes, so they cannot interleave with the read-locked year setup.
                        writeLock.lock();
                        try {
                            // Calendar months are zero-based, so picker month 1 becomes 0.
                            scratch.set(pickYear, pickMonth - 1, pickDay);
                            final String yyyyMMddDate = settings.dateFormat.format(scratch.getTime());
                            builder.setLength(0);
                            builder.append('(');
                            builder.append(pickedAge);
                            // Builds text such as "(30 yrs) " plus the formatted date, which is
                            // the shape the action 2 branch parses back into the pickers.
                            builder.append(" yrs").append(')').append(' ').append(yyyyMMddDate);
                            st.binding.birthdateText.setText(builder);
                            final ArrayMap<String, String> updatesMap = new ArrayMap<>(2);
                            updatesMap.put(AccountSettings.detailKeys[2], yyyyMMddDate);
                            updatesMap.put(AccountSettings.detailKeys[3], String.valueOf(pickedAge));
                            st.details.putAll(updatesMap);
                            // Dirty entries 2 and 3 match the detail key indexes written above.
                            st.dirtyKeys.put(2, true);
                            st.dirtyKeys.put(3, true);
                            st.applyDetail(AccountSettings.detailKeys[2], yyyyMMddDate);
                            st.applyDetail(AccountSettings.detailKeys[3], String.valueOf(pickedAge));
                            st.cacheDetail(AccountSettings.detailKeys[2], yyyyMMddDate);
                            st.cacheDetail(AccountSettings.detailKeys[3], String.valueOf(pickedAge));
                            // The new values go to details, the applied and cached copies, and the
                            // saved store before any profile refresh or remote write.
                            st.saveDetails();
                            // Refresh the profile when the age key requires it
                            if (AccountSettings.requiresProfileRefresh(AccountSettings.detailKeys[3])) {
                                st.refreshProfile();
                            }
                            // The remote write is scheduled only when a remote store exists. The
                            // local updates above happen either way.
                            if (st.remoteStore != null) {
                                st.backgroundExecutor.execute(new BackgroundTask(st, AccountSettings.detailKeys[2], yyyyMMddDate, AccountSettings.detailKeys[3], String.valueOf(pickedAge), 0));
                            }
                        } finally {
                            writeLock.unlock();
                        }
                    } finally {
                        builderPool.release(builder);
                    }
                } catch (Exception ignored) {
                }
                // Dismissed whether saving succeeded or failed; only the age check above keeps the
                // dialog open.
                settingsHandle.birthdateDialog.dismiss();
                break;
            default:
                // Any action outside 0 to 8 closes the account settings screen.
                settings.finish();
                break;
        }
    }
}
