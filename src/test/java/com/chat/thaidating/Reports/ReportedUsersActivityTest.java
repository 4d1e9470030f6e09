package com.chat.thaidating.Reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.thaidating.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.ListResult;
import com.google.firebase.storage.StorageReference;

import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Admin list of reported users: "Delete photos" removes the user's photos from Storage and users/{uid}. */
@RunWith(RobolectricTestRunner.class)
public class ReportedUsersActivityTest {

    @Test
    public void deletePhotosEmptiesTheReportedUsersPhotos() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.clearPersistence();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(UUID.randomUUID() + "@test.com", "secret123");
        db.collection("users").document("bad").set(Map.of("user_name", "Bad", "user_image", "i", "user_thumb", "t",
                "user_cover", "c", "user_cover3", "c3"));
        db.collection("reports").document("users").collection("reports").document("bad").set(Map.of(
                "report_user", "bad", "report_texts", "Bad", "report_info", "Fake profile", "report_date", Timestamp.now()));
        StorageReference photos = FirebaseStorage.getInstance().getReference().child("bad/images");
        photos.child("profile_bad.jpg").putBytes(new byte[]{1});
        photos.child("thumb_bad.jpg").putBytes(new byte[]{2});
        ReportedPostsActivityTest.settle();
        ReportedUsersActivity activity = Robolectric.buildActivity(ReportedUsersActivity.class).setup().get();
        ReportedPostsActivityTest.settle();
        RecyclerView list = activity.findViewById(R.id.list_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.getChildAt(0).findViewById(R.id.row_action).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_delete_photos));
        ReportedPostsActivityTest.settle();
        Task<DocumentSnapshot> user = db.collection("users").document("bad").get();
        Task<ListResult> left = photos.listAll();
        ReportedPostsActivityTest.settle();
        assertNull(user.getResult().get("user_image"));
        assertNull(user.getResult().get("user_cover3"));
        assertEquals("Bad", user.getResult().getString("user_name"));
        assertTrue(left.getResult().getItems().isEmpty());
        assertEquals("Photos deleted: 2", ShadowToast.getTextOfLatestToast());
    }
}
