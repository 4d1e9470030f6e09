package com.chat.thaidating.Register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import app.onboarding.AccountFragment;
import app.onboarding.BirthdayFragment;
import app.onboarding.EmailFragment;
import app.onboarding.GenderFragment;
import app.onboarding.NameFragment;
import app.onboarding.PasswordFragment;
import app.onboarding.PhotoUploadFragment;
import app.users.UsersFragment;

import com.chat.thaidating.Main.MainActivity;
import com.chat.thaidating.R;
import com.chat.thaidating.Settings.AccountSettings;
import com.chat.thaidating.Settings.PasswordActivity;
import com.chat.thaidating.Settings.SettingsJobsTest;
import com.chat.thaidating.Start.StartActivity;
import com.chat.thaidating.Users.UsersClass;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/** Registering from the launcher: the seven steps with Next, then the new account as others and Settings see it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegistrationIntroActivityTest {

    @Before
    public void start() {
        ShadowChoreographer.setPaused(true);
        FirebaseFirestore.getInstance().clearPersistence();
        FirebaseAuth.getInstance().signOut();
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    /** Frames come only when the clock moves (ShadowChoreographer paused), so idling moves it a little. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static void next(RegistrationIntroActivity a, int expectedPage) {
        a.nextButton.performClick();
        idle();
        assertEquals(expectedPage, a.currentPage);
    }

    static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static Map<String, Object> user(String uid) {
        Task<DocumentSnapshot> read = FirebaseFirestore.getInstance().collection("users").document(uid).get();
        idle();
        return read.getResult().getData();
    }

    /** Launcher, "Create an account", the seven pages, a picked PNG: the tabs open. Returns the new uid. */
    static String register(String email) throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        start.findViewById(R.id.start_register).performClick();
        RegistrationIntroActivity a = Robolectric.buildActivity(RegistrationIntroActivity.class, started(start)).setup().get();
        idle();
        next(a, 0); // an empty name is refused
        long t = SystemClock.uptimeMillis(); // a swipe to the left does not page past the check
        int w = a.pager.getWidth(), y = a.pager.getHeight() / 2;
        a.pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        for (int i = 1; i <= 8; i++) {
            a.pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.9f - i * 0.1f), y, 0));
        }
        a.pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
        idle();
        assertEquals(0, a.currentPage);
        assertEquals(0, a.pager.getCurrentItem());
        ((EditText) ((NameFragment) a.page(0)).binding.input).setText("Nok");
        next(a, 1);
        ((EmailFragment) a.page(1)).binding.input.setText(email + " ");
        next(a, 2);
        ((PasswordFragment) a.page(2)).binding.input.setText("secret1");
        next(a, 3);
        NumberPicker year = ((BirthdayFragment) a.page(3)).pickers[2];
        int born = Calendar.getInstance().get(Calendar.YEAR) - 30;
        int old = year.getValue();
        year.setValue(born);
        shadowOf(year).getOnValueChangeListener().onValueChange(year, old, born);
        next(a, 4);
        ((View) ((GenderFragment) a.page(4)).binding.femaleButton).performClick();
        idle();
        assertEquals(5, a.currentPage);
        ((View) ((AccountFragment) a.page(5)).binding.deleteAccount).performClick();
        await(() -> a.currentPage == 6);

        File png = new File(a.getCacheDir(), "me.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffcc6699);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ((View) ((PhotoUploadFragment) a.page(6)).binding.googleSignInButton).performClick();
        Intent pick = started(a);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        await(a::isFinishing);
        assertEquals(MainActivity.class.getName(), started(a).getComponent().getClassName());
        assertEquals(email, FirebaseAuth.getInstance().getCurrentUser().getEmail());
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    @Test
    public void aNewUserRegistersWithAPhotoAndIsListedToOthers() throws Exception {
        String uid = register("nok" + UUID.randomUUID() + "@example.com");
        Map<String, Object> doc = user(uid);
        assertEquals("Nok", doc.get("user_name"));
        assertEquals("Female", doc.get("user_gender"));
        assertEquals("30", doc.get("user_birthage"));
        for (String key : new String[]{"user_thumb", "user_image", "user_cover"}) {
            assertTrue(key, new File(Uri.parse((String) doc.get(key)).getPath()).length() > 0);
        }

        FirebaseAuth.getInstance().signOut();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(UUID.randomUUID() + "@example.com", "secret123");
        idle();
        String other = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseFirestore.getInstance().collection("users").document(other).set(Map.of("user_uid", other, "user_name", "Lek",
                "user_gender", "Male", "show_profile", "yes"));
        StartActivity start = Robolectric.buildActivity(StartActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(start)).setup().get();
        UsersFragment users = (UsersFragment) main.tabs[1];
        await(() -> users.adapter != null && users.adapter.getItemCount() > 0);
        UsersClass listed = users.adapter.items.get(0);
        assertEquals(uid, listed.getUser_uid());
        assertEquals("Nok", listed.getUser_name());
    }

    @Test
    public void theRegisteredUserChangesThePasswordInSettings() throws Exception {
        String email = "ann" + UUID.randomUUID() + "@example.com";
        String uid = register(email);

        AccountSettings account = SettingsJobsTest.fromSettings(R.id.settings_account_row); // Me tab → Settings → Account
        await(() -> "Nok".equals(account.binding.primaryDetailText.getText().toString()));
        account.findViewById(R.id.account_password_row).performClick();
        PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class, started(account)).setup().get();
        ((EditText) password.findViewById(R.id.password_input)).setText("newpass1");
        ((EditText) password.findViewById(R.id.password_confirm_input)).setText("newpass1");
        password.findViewById(R.id.password_save_button).performClick();
        await(() -> "newpass1".equals(user(uid).get("user_epass")));

        FirebaseAuth.getInstance().signOut();
        Task<?> signIn = FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "newpass1");
        await(signIn::isComplete);
        assertEquals(uid, FirebaseAuth.getInstance().getCurrentUser().getUid());
    }
}
