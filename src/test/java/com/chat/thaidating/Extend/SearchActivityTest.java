package com.chat.thaidating.Extend;

import static com.chat.thaidating.Settings.SettingsJobsTest.await;
import static com.chat.thaidating.Settings.SettingsJobsTest.fields;
import static com.chat.thaidating.Settings.SettingsJobsTest.fromMeTab;
import static com.chat.thaidating.Settings.SettingsJobsTest.idle;
import static com.chat.thaidating.Settings.SettingsJobsTest.next;
import static com.chat.thaidating.Settings.SettingsJobsTest.signIn;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import com.chat.thaidating.Profile.ProfileActivity;
import com.chat.thaidating.R;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search from the Me tab: users shown to others, among all of them, are found by the start of their name; a result opens the profile. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void aResultOpensThatUsersProfile() throws Exception {
        FirebaseFirestore.getInstance().clearPersistence();
        FirebaseFirestore.getInstance().collection("users").document("somchai").set(fields("user_name", "Somchai", "show_profile", "yes"));
        FirebaseFirestore.getInstance().collection("users").document("somsri").set(fields("user_name", "Somsri", "show_profile", "no"));
        for (int i = 100; i < 300; i++) { // 200 users read before Somchai
            FirebaseFirestore.getInstance().collection("users").document("a" + i).set(fields("user_name", "Ann", "show_profile", "yes"));
        }
        signIn(fields("user_name", "Nok", "show_profile", "yes"));
        SearchActivity s = fromMeTab(8);
        ((EditText) s.findViewById(R.id.search_input)).setText("som");
        s.findViewById(R.id.search_button).performClick();
        idle();
        ListView results = s.findViewById(R.id.search_results);
        assertEquals(1, results.getCount());
        results.performItemClick(null, 0, 0);
        ProfileActivity profile = next(s);
        await(() -> "Somchai".equals(profile.binding.usernameText.getText().toString()));
    }
}
