package com.chat.thaidating.Register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import app.onboarding.AccountFragment;
import app.onboarding.BirthdayFragment;
import app.onboarding.EmailFragment;
import app.onboarding.GenderFragment;
import app.onboarding.NameFragment;
import app.onboarding.PasswordFragment;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Registering: the steps, then the account in the Auth stand-in and users/{uid} in Firestore. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationIntroActivityTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void next(RegistrationIntroActivity a, int expectedPage) {
        a.nextButton.performClick();
        idle();
        assertEquals(expectedPage, a.currentPage);
    }

    @Test
    public void theStepsCreateTheAccountAndTheUserDocument() {
        FirebaseAuth.getInstance().signOut();
        RegistrationIntroActivity a = Robolectric.buildActivity(RegistrationIntroActivity.class).setup().get();
        idle();
        next(a, 0); // an empty name does not pass
        ((EditText) ((NameFragment) a.page(0)).binding.input).setText("Nok");
        next(a, 1);
        String email = "nok" + System.nanoTime() + "@example.com";
        ((EmailFragment) a.page(1)).binding.input.setText(email);
        next(a, 2);
        ((PasswordFragment) a.page(2)).binding.input.setText("secret1");
        next(a, 3);

        BirthdayFragment birthday = (BirthdayFragment) a.page(3);
        next(a, 3); // no date picked yet
        NumberPicker year = birthday.pickers[2];
        int born = Calendar.getInstance().get(Calendar.YEAR) - 30;
        int old = year.getValue();
        year.setValue(born);
        shadowOf(year).getOnValueChangeListener().onValueChange(year, old, born);
        next(a, 4);

        GenderFragment gender = (GenderFragment) a.page(4);
        ((RadioButton) gender.binding.femaleButton).performClick();
        idle();
        assertEquals(5, a.currentPage);

        AccountFragment account = (AccountFragment) a.page(5);
        ((Button) account.binding.deleteAccount).performClick();
        idle();
        idle();
        assertEquals(com.chat.thaidating.Main.MainActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        assertNotNull(user);
        assertEquals(email, user.getEmail());
        Task<DocumentSnapshot> read = FirebaseFirestore.getInstance().collection("users").document(user.getUid()).get();
        idle();
        DocumentSnapshot doc = read.getResult();
        assertEquals("Nok", doc.getString("user_name"));
        assertEquals("Female", doc.getString("user_gender"));
        assertEquals("30", doc.getString("user_birthage"));
    }
}
