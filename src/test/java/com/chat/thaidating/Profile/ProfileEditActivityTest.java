package com.chat.thaidating.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.profile.ProfileFragment;
import app.profile.ProfileRepository;

import com.chat.thaidating.Main.MainActivity;
import com.chat.thaidating.R;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Editing the own profile: a field typed in a dialog, or a photo picked for a slot, goes to users/{uid} and the profile cache. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditActivityTest {

    static void idle() {
        // frames come only when the clock moves (paused), and a pending layout holds the queue until one comes
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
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

    /** Me tab, then its Edit button; a tap on slot 3 picks the image file. */
    @Test
    public void aPhotoPickedForASlotIsUploadedAndSaved() throws Exception {
        ShadowChoreographer.setPaused(true);
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("photo" + System.nanoTime() + "@example.com", "secret1");
        idle();
        String me = FirebaseAuth.getInstance().getCurrentUser().getUid();
        db.collection("users").document(me).set(Map.of("user_name", "Me", "user_cover3", "cover"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigation.setSelectedItemId(R.id.main_tab_profile);
        ProfileFragment tab = (ProfileFragment) main.tabs[0];
        ProfileActivityTest.settle(() -> tab.binding.titleText.length() > 0);
        tab.binding.button.performClick();
        ProfileEditActivity activity = Robolectric.buildActivity(ProfileEditActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ProfileActivityTest.settle(() -> activity.profileData != null);

        File file = new File(activity.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(activity, new File(activity.getCacheDir(), "missing.png"));
        ProfileActivityTest.settle(() -> ShadowToast.getTextOfLatestToast() != null);
        // an image that cannot be read is not saved
        assertEquals(activity.getString(R.string.profile_photo_failed), ShadowToast.getTextOfLatestToast());
        assertEquals("cover", ProfileActivityTest.read("users/" + me).getString("user_cover3"));
        pick(activity, file);
        ProfileActivityTest.settle(() -> !"cover".equals(ProfileActivityTest.read("users/" + me).getString("user_cover3")));
        String url = ProfileActivityTest.read("users/" + me).getString("user_cover3");
        assertTrue(url.endsWith(me + "/images/cover3_" + me + ".jpg"));
        assertTrue(new File(Uri.parse(url).getPath()).length() > 0);
        assertEquals(url, activity.photos[3]);
        assertEquals(url, ProfileRepository.getInstance(activity).getCachedProfile().get("user_cover3"));
    }

    static void pick(ProfileEditActivity activity, File picked) {
        activity.binding.photoViews[3].performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }
}
