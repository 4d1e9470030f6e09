package com.chat.thaidating.Profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.profile.ProfileRepository;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Editing the own profile: a field typed in a dialog goes to users/{uid} and the profile cache. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditActivityTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static EditText findEditText(android.view.View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void anEditedJobTitleIsSaved() throws Exception {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.clearPersistence();
        ProfileRepository.instance = null;
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("edit" + System.nanoTime() + "@example.com", "secret1");
        idle();
        String me = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<String, Object> mine = new HashMap<>();
        mine.put("user_name", "Me");
        mine.put("user_jobtitle", "Student");
        db.collection("users").document(me).set(mine);
        idle();

        ProfileEditActivity activity = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        for (int i = 0; i < 400 && activity.profileData == null; i++) {
            idle();
            Thread.sleep(5);
        }
        assertEquals("Student", activity.binding.jobtitleText.getText().toString());

        activity.findViewById(com.chat.thaidating.R.id.edit_jobtitle_row).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = findEditText(dialog.getWindow().getDecorView());
        input.setText("Teacher");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        Task<DocumentSnapshot> read = db.collection("users").document(me).get();
        idle();
        assertEquals("Teacher", read.getResult().getString("user_jobtitle"));
        assertEquals("Teacher", activity.binding.jobtitleText.getText().toString());
        assertEquals("Teacher", ProfileRepository.getInstance(activity).getCachedProfile().get("user_jobtitle"));
    }
}
