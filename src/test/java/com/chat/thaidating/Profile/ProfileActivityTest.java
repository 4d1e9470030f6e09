package com.chat.thaidating.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Another user's profile: its menu blocks and unblocks the user. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    String me;

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void signIn() {
        FirebaseFirestore.getInstance().clearPersistence();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("me" + System.nanoTime() + "@example.com", "secret1");
        idle();
        me = FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    ProfileActivity open(String uid) {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("user_uid", uid);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    boolean blockExists(String uid) {
        Task<DocumentSnapshot> read = FirebaseFirestore.getInstance().collection("users").document(me)
                .collection("block").document(uid).get();
        idle();
        return read.getResult().exists();
    }

    @Test
    public void theMenuBlocksAndUnblocksTheUser() {
        ProfileActivity activity = open("them");
        assertTrue(shadowOf(activity).clickMenuItem(2));
        idle();
        assertTrue(activity.blocked);
        assertTrue(blockExists("them"));
        assertEquals(activity.getString(0x7f1203d2), ShadowToast.getTextOfLatestToast());

        assertTrue(shadowOf(activity).clickMenuItem(2));
        idle();
        assertFalse(activity.blocked);
        assertFalse(blockExists("them"));
        assertEquals(activity.getString(0x7f1203e2), ShadowToast.getTextOfLatestToast());
    }
}
