package com.chat.thaidating.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.chat.thaidating.Main.MainActivity;
import com.chat.thaidating.R;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The launcher screen: sign-in for a signed-out user, straight on to the tabs for a signed-in one. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    private static StartActivity launch() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void signIn(StartActivity activity, String email, String password) {
        activity.emailInput.setText(email);
        activity.passwordInput.setText(password);
        activity.signInButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signedOutUserSeesSignInAndEmptyFieldsAreRefused() {
        StartActivity activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.start_email).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.start_sign_in).getVisibility());

        signIn(activity, "someone@example.com", "");
        assertEquals(activity.getString(R.string.start_fill_fields), ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("wrongpw@example.com", "secret123");
        FirebaseAuth.getInstance().signOut();
        StartActivity activity = launch();

        signIn(activity, "wrongpw@example.com", "not-the-password");
        assertEquals("The password is invalid or the user does not have a password.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rightPasswordOpensTheTabs() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("rightpw@example.com", "secret123");
        FirebaseAuth.getInstance().signOut();
        StartActivity activity = launch();

        signIn(activity, "rightpw@example.com", "secret123");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signedInUserGoesStraightToTheTabs() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("signedin@example.com", "secret123");
        StartActivity activity = launch();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
