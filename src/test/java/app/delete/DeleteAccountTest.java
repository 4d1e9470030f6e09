package app.delete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.chat.thaidating.Delete.DeleteActivity;
import com.chat.thaidating.Start.StartActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Account deletion: password re-check, then Storage, Firestore and the Auth user are wiped. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {
    private final FirebaseFirestore db = FirebaseFirestore.getInstance();

    private static <T> T await(Task<T> task) {
        for (int i = 0; i < 50 && !task.isComplete(); i++) shadowOf(Looper.getMainLooper()).idle();
        return task.getResult();
    }

    private String seed(String email) {
        await(FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1"));
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DocumentReference me = db.collection("users").document(uid);
        await(me.set(Map.of("user_name", "Ann")));
        await(me.collection("likes").document("bob").set(Map.of("like", true)));
        await(me.collection("hidden").document("bob").set(Map.of("hidden_uid", "bob")));
        await(me.collection("chats").document("bob").set(Map.of("last", "hi")));
        await(me.collection("chats").document("bob").collection("chats").document("m1").set(Map.of("text", "hi")));
        await(db.collection("posts").document("mine").set(Map.of("post_user", uid)));
        await(db.collection("posts").document("theirs").set(Map.of("post_user", "bob")));
        await(FirebaseStorage.getInstance().getReference().child(uid).child("photos/a.jpg").putBytes(new byte[]{1, 2}));
        return uid;
    }

    private DeleteActivity confirmWith(String password) {
        DeleteActivity activity = Robolectric.buildActivity(DeleteActivity.class).setup().get();
        activity.binding.deleteButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }


    @Test
    public void aWrongPasswordDeletesNothing() {
        String uid = seed("ann.keep@example.com");
        DeleteActivity activity = confirmWith("wrong-password");

        assertEquals(activity.getString(2131887069), ShadowToast.getTextOfLatestToast());
        assertTrue(await(db.collection("users").document(uid).get()).exists());
        QuerySnapshot likes = await(db.collection("users").document(uid).collection("likes").get());
        assertEquals(1, likes.size());
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deletesTheAccountAndItsDataThenGoesToStart() throws Exception {
        String uid = seed("ann.gone@example.com");
        DeleteActivity activity = confirmWith("secret1");
        for (int i = 0; i < 200 && FirebaseAuth.getInstance().getCurrentUser() != null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idle();

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(await(db.collection("users").document(uid).get()).exists());
        assertEquals(0, await(db.collection("users").document(uid).collection("chats").get()).size());
        assertEquals(0, await(db.collection("users").document(uid).collection("hidden").get()).size());
        assertFalse(await(db.collection("posts").document("mine").get()).exists());
        assertTrue(await(db.collection("posts").document("theirs").get()).exists());
        assertEquals(StartActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
