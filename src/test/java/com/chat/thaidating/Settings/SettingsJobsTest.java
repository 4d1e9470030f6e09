package com.chat.thaidating.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import app.listeners.FileCache;
import app.listeners.MappedKeyValueStore;
import app.profile.ProfileFragment;
import app.profile.ProfileRepository;

import com.chat.thaidating.Delete.DeleteActivity;
import com.chat.thaidating.Main.MainActivity;
import com.chat.thaidating.R;
import com.chat.thaidating.Start.LocationActivity;
import com.chat.thaidating.Start.StartActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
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

    /** A new account, signed in through the launcher's sign-in form, with its user document. */
    public static DocumentReference signIn(Map<String, Object> fields) {
        String email = UUID.randomUUID() + "@test.com";
        FirebaseAuth.getInstance().signOut();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, PASSWORD);
        idle();
        DocumentReference doc = FirebaseFirestore.getInstance().collection("users").document(FirebaseAuth.getInstance().getCurrentUser().getUid());
        fields.put("user_email", email);
        doc.set(fields);
        FirebaseAuth.getInstance().signOut();
        StartActivity start = Robolectric.buildActivity(StartActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        start.emailInput.setText(email);
        start.passwordInput.setText(PASSWORD);
        start.signInButton.performClick();
        for (int i = 0; i < 150 && shadowOf(start).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the screen's first frame lets the result through
        }
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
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

    /** The launcher's tab host → Me tab → menu row {@code row}, tapped as a user does: the screen it opens. */
    public static <T extends Activity> T fromMeTab(int row) throws Exception {
        ProfileRepository.instance = null;
        ShadowChoreographer.setPaused(true); // the tab host's banner animates without end: frames only as the clock moves
        ActivityController<MainActivity> tabs = Robolectric.buildActivity(MainActivity.class).setup();
        tabs.get().navigation.setSelectedItemId(R.id.main_tab_profile);
        View rowView = (View) ((ProfileFragment) tabs.get().tabs[0]).binding.rows.rows[row].root;
        for (int i = 0; i < 150 && !rowView.hasOnClickListeners(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(View.VISIBLE, rowView.getVisibility());
        rowView.performClick();
        tabs.pause().stop().destroy(); // covered by the new screen; gone with it is the banner's animation
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return next(tabs.get());
    }

    /** Me tab → Settings → the row {@code rowId}: the screen it opens. */
    public static <T extends Activity> T fromSettings(int rowId) throws Exception {
        SettingsActivity s = fromMeTab(12);
        await(() -> s.loaded);
        s.lastClickTime = 0;
        s.findViewById(rowId).performClick();
        return next(s);
    }

    /** The screen that {@code from} started, made from its Intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent i = shadowOf(from).getNextStartedActivity();
        return (T) Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
    }

    static AccountSettings openAccount() throws Exception {
        AccountSettings a = fromSettings(R.id.settings_account_row);
        await(() -> !a.loadingRemote);
        return a;
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static boolean checked(Activity a, int id) {
        return ((SwitchCompat) a.findViewById(id)).isChecked();
    }

    @Test
    public void settingsChangesAreShownWhenReopened() throws Exception {
        DocumentReference doc = signIn(fields("show_profile", "no", "show_seen", "yes", "status_enabled", true, "show_gender", "Both"));
        // the settings file ends in a record cut short by a crash: its stored length runs far past the file
        File cacheFile = new File(RuntimeEnvironment.getApplication().getFilesDir(), "settings.cache");
        try (FileChannel file = FileChannel.open(cacheFile.toPath(), StandardOpenOption.CREATE, StandardOpenOption.WRITE)) {
            file.write(ByteBuffer.allocate(12).order(ByteOrder.nativeOrder()).putInt(16).putInt(4).putInt(Integer.MAX_VALUE - 2).flip());
        }
        SettingsActivity a = fromMeTab(12);
        await(() -> a.loaded && a.getSharedPreferences("SettingsCache", 0).contains("user_uid")); // the server's values cached
        assertFalse(checked(a, R.id.view_profile_switch_id));
        assertTrue(checked(a, R.id.see_me_switch_id));
        a.lastClickTime = 0;
        a.findViewById(R.id.view_profile_switch_id).performClick();
        await(() -> "yes".equals(field(doc, "show_profile")));
        a.lastClickTime = 0;
        a.findViewById(R.id.status_switch_id).performClick();
        await(() -> Boolean.FALSE.equals(field(doc, "status_enabled")));
        assertEquals("offline", field(doc, "user_status"));
        a.lastClickTime = 0;
        a.findViewById(R.id.show_my_gender_id).performClick();
        dialog().getListView().setItemChecked(1, true);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "Woman".equals(field(doc, "show_gender")));

        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        await(() -> again.loaded);
        assertTrue(checked(again, R.id.view_profile_switch_id));
        assertFalse(checked(again, R.id.status_switch_id));
        assertEquals("Woman", again.genderView.getText().toString());
        // the file holds the change while the screen is still open (as a crash would leave it), and keeps every user's
        // value when it fills up
        a.fileCache.put("another-user", "status_enabled", "true");
        for (int i = 0; i < 60_000; i++) a.fileCache.put(doc.getId(), "status_enabled", "false");
        try (FileCache file = new FileCache(cacheFile.getPath())) {
            assertEquals(false, file.getSnapshot(doc.getId()).values.get("status_enabled"));
            assertEquals(true, file.getSnapshot("another-user").values.get("status_enabled"));
        }

        // another user signs in on this device: each opening shows that user's values, and none of the first one's reaches them
        DocumentReference other = signIn(fields("show_profile", "no"));
        for (int i = 0; i < 2; i++) {
            SettingsActivity shown = fromMeTab(12);
            await(() -> shown.loaded && other.getId().equals(shown.getSharedPreferences("SettingsCache", 0).getString("user_uid", null)));
            assertFalse(checked(shown, R.id.view_profile_switch_id));
            assertTrue(checked(shown, R.id.status_switch_id));
            assertFalse(checked(shown, R.id.see_me_switch_id));
        }
        assertEquals(null, field(other, "status_enabled"));
    }

    @Test
    public void accountEditsStayWhenTheBirthdateIsSaved() throws Exception {
        DocumentReference doc = signIn(fields("user_name", "Ann", "user_gender", "Male", "user_birthday", "01-02-1990", "user_birthage", "35"));
        AccountSettings a = openAccount();
        assertEquals("Ann", a.binding.primaryDetailText.getText().toString());
        a.findViewById(R.id.account_name_row).performClick();
        edit(dialog().getWindow().getDecorView()).setText("Anna");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        a.findViewById(R.id.account_option_row).performClick();
        assertEquals(0, dialog().getListView().getCheckedItemPosition());
        dialog().getListView().performItemClick(null, 1, 1);
        await(() -> "Anna".equals(field(doc, "user_name")) && "Female".equals(field(doc, "user_gender")));
        a.findViewById(R.id.account_birthdate_row).performClick();
        NumberPicker year = a.birthdateDialog.findViewById(R.id.picker_year);
        ((NumberPicker) a.birthdateDialog.findViewById(R.id.picker_day)).setValue(1);
        ((NumberPicker) a.birthdateDialog.findViewById(R.id.picker_month)).setValue(1);
        year.setValue(year.getMaxValue() - 16);
        a.birthdateDialog.findViewById(R.id.dialog_cancel_button).performClick();
        String date = "01-01-" + year.getValue();
        await(() -> date.equals(field(doc, "user_birthday")));
        assertEquals("Anna", field(doc, "user_name"));
        assertEquals("Female", field(doc, "user_gender"));

        AccountSettings again = Robolectric.buildActivity(AccountSettings.class).setup().get();
        await(() -> !again.loadingRemote);
        assertEquals("Anna", again.binding.primaryDetailText.getText().toString());
        assertEquals("Female", again.binding.optionText.getText().toString());
        assertEquals("(30 yrs) " + date, again.binding.birthdateText.getText().toString());
        // the account store goes on after the records of the earlier opening, which a later opening still reads
        try (MappedKeyValueStore store = new MappedKeyValueStore(new File(again.getFilesDir(), "account.store").getPath(), 0)) {
            assertEquals("Anna", store.readSettingsMap(doc.getId()).values.get("user_name"));
        }

        // back on the Me tab, its header shows the new name and age
        ShadowChoreographer.setPaused(true);
        MainActivity tabs = Robolectric.buildActivity(MainActivity.class).setup().get();
        tabs.navigation.setSelectedItemId(R.id.main_tab_profile);
        ProfileFragment me = (ProfileFragment) tabs.tabs[0];
        for (int i = 0; i < 300 && !"Anna".equals(me.binding.titleText.getText().toString()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals("Anna", me.binding.titleText.getText().toString());
        assertEquals("30", me.binding.subtitleText.getText().toString());
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void passwordChangesTwiceWithTheCurrentKey() throws Exception {
        DocumentReference doc = signIn(fields("user_epass", PASSWORD));
        String email = (String) field(doc, "user_email");
        AccountSettings account = openAccount();
        for (String pass : new String[] {"newpass1", "newpass2"}) {
            account.findViewById(R.id.account_password_row).performClick();
            PasswordActivity p = next(account);
            ((EditText) p.findViewById(R.id.password_input)).setText(pass);
            ((EditText) p.findViewById(R.id.password_confirm_input)).setText(pass + "x");
            assertFalse(p.findViewById(R.id.password_save_button).isEnabled());
            ((EditText) p.findViewById(R.id.password_confirm_input)).setText(pass);
            p.findViewById(R.id.password_save_button).performClick();
            AccountSettings back = next(p);
            await(() -> !back.loadingRemote);
            assertEquals(pass, field(doc, "user_epass"));
            account = back;
        }
        FirebaseAuth.getInstance().signOut();
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "newpass2");
        idle();
        assertEquals(doc.getId(), FirebaseAuth.getInstance().getCurrentUser().getUid());
    }

    @Test
    public void aGoogleUserGetsTheGoogleSignInFailureAndKeepsTheAccount() throws Exception {
        FirebaseUser user = FirebaseAuth.signInTestGoogleUser(UUID.randomUUID() + "@gmail.com");
        DocumentReference doc = FirebaseFirestore.getInstance().collection("users").document(user.getUid());
        doc.set(fields("user_name", "Goo", "show_profile", "yes"));
        idle();
        AccountSettings account = openAccount();
        account.findViewById(R.id.account_delete_row).performClick();
        DeleteActivity d = next(account);
        d.binding.deleteButton.performClick();
        idle();
        assertEquals("Google sign-in initialization failed", ShadowToast.getTextOfLatestToast());
        assertEquals("Goo", field(doc, "user_name"));
        assertEquals(user, FirebaseAuth.getInstance().getCurrentUser());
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
        // switched on, with no fix yet: the place is unknown
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        location.findViewById(R.id.location_update).performClick();
        idle();
        assertEquals(location.getString(R.string.location_unknown), location.locationText.getText().toString());
    }
}
