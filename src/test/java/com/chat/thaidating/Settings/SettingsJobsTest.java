package com.chat.thaidating.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import com.chat.thaidating.R;
import com.chat.thaidating.Start.LocationActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings jobs, run as a user would on the screens, against the stand-in Auth and Firestore. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    static final String PASSWORD = "secret12";

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    public static DocumentReference signIn(Map<String, Object> fields) {
        String email = UUID.randomUUID() + "@test.com";
        FirebaseAuth.getInstance().signOut();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, PASSWORD);
        idle();
        DocumentReference doc = FirebaseFirestore.getInstance().collection("users").document(FirebaseAuth.getInstance().getCurrentUser().getUid());
        fields.put("user_email", email);
        doc.set(fields);
        idle();
        return doc;
    }

    public static Map<String, Object> fields(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    public static Object field(DocumentReference doc, String key) {
        Task<DocumentSnapshot> t = doc.get();
        idle();
        return t.getResult().get(key);
    }

    static EditText edit(android.view.View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = edit(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    @Test
    public void settingsLoadsAndWritesVisibilityAndStatus() throws Exception {
        DocumentReference doc = signIn(fields("show_profile", "no", "show_seen", "yes", "status_enabled", true, "user_city", "Bangkok"));
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        await(() -> a.loaded);
        SwitchCompat profile = a.findViewById(R.id.view_profile_switch_id);
        assertFalse(profile.isChecked());
        assertTrue(((SwitchCompat) a.findViewById(R.id.see_me_switch_id)).isChecked());
        a.lastClickTime = 0;
        profile.performClick();
        await(() -> "yes".equals(field(doc, "show_profile")));
        a.lastClickTime = 0;
        a.findViewById(R.id.status_switch_id).performClick();
        await(() -> Boolean.FALSE.equals(field(doc, "status_enabled")));
        assertEquals("offline", field(doc, "user_status"));
    }

    @Test
    public void accountNameEditIsSaved() throws Exception {
        DocumentReference doc = signIn(fields("user_name", "Ann", "user_birthday", "01-02-1990", "user_birthage", "35"));
        AccountSettings a = Robolectric.buildActivity(AccountSettings.class).setup().get();
        await(() -> "Ann".equals(a.binding.primaryDetailText.getText().toString()));
        a.findViewById(R.id.account_name_row).performClick();
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        EditText input = edit(d.getWindow().getDecorView());
        input.setText("Anna");
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "Anna".equals(field(doc, "user_name")));
    }

    @Test
    public void passwordChangeNeedsTheCurrentKey() throws Exception {
        DocumentReference doc = signIn(fields());
        String email = (String) field(doc, "user_email");
        Intent i = new Intent().putExtra(AccountSettings.detailKeys[5], email).putExtra(AccountSettings.detailKeys[6], PASSWORD);
        PasswordActivity a = Robolectric.buildActivity(PasswordActivity.class, i).setup().get();
        ((EditText) a.findViewById(R.id.password_input)).setText("newpass1");
        ((EditText) a.findViewById(R.id.password_confirm_input)).setText("newpass2");
        assertFalse(a.findViewById(R.id.password_save_button).isEnabled());
        ((EditText) a.findViewById(R.id.password_confirm_input)).setText("newpass1");
        a.findViewById(R.id.password_save_button).performClick();
        await(() -> "newpass1".equals(field(doc, "user_epass")));
        FirebaseAuth.getInstance().signOut();
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "newpass1");
        idle();
        assertEquals(doc.getId(), FirebaseAuth.getInstance().getCurrentUser().getUid());
    }

    @Test
    public void notificationToggleIsStored() throws Exception {
        DocumentReference doc = signIn(fields("alert_match", "no"));
        NotificationActivity a = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        idle();
        SwitchCompat match = a.findViewById(R.id.alert_match_switch);
        assertFalse(match.isChecked());
        match.performClick();
        await(() -> "yes".equals(field(doc, "alert_match")));
        await(() -> a.prefs.getBoolean("alert_match", false));
    }

    @Test
    public void privacyToggleIsStored() throws Exception {
        DocumentReference doc = signIn(fields("block_stranger", "yes"));
        PrivacyActivity a = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        SwitchCompat stranger = a.findViewById(R.id.block_stranger_switch);
        await(stranger::isChecked);
        stranger.performClick();
        await(() -> "no".equals(field(doc, "block_stranger")));
    }

    @Test
    public void locationSwitchedOffOpensTheSystemLocationSettings() throws Exception {
        signIn(fields("user_name", "Ann"));
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        settings.findViewById(R.id.settings_account_row).performClick();
        AccountSettings account = Robolectric.buildActivity(AccountSettings.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        await(() -> "Ann".equals(account.binding.primaryDetailText.getText().toString()));
        account.findViewById(R.id.account_location_row).performClick();
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        location.findViewById(R.id.location_update).performClick();
        idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, opened.getAction());
    }
}
