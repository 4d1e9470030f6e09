package app.delete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.chat.thaidating.Delete.BulkDeleteActivity;
import com.chat.thaidating.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Bulk deletion of chosen categories of the user's data (sub-collections of users/{uid}). */
@RunWith(RobolectricTestRunner.class)
public class BulkDeleteTest {
    private DocumentReference me;
    private BulkDeleteActivity activity;

    private static <T> T await(Task<T> task) {
        for (int i = 0; i < 50 && !task.isComplete(); i++) shadowOf(Looper.getMainLooper()).idle();
        return task.getResult();
    }

    private static void idle() {
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = findEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private int count(String category) {
        return await(me.collection(category).get()).size();
    }

    @Before
    public void seed() {
        await(FirebaseAuth.getInstance().createUserWithEmailAndPassword("bulk." + System.nanoTime() + "@example.com", "secret1"));
        me = FirebaseFirestore.getInstance().collection("users").document(FirebaseAuth.getInstance().getCurrentUser().getUid());
        for (String category : new String[]{"likes", "matches", "chats", "hidden"}) {
            await(me.collection(category).document("bob").set(Map.of("at", 1)));
            await(me.collection(category).document("cid").set(Map.of("at", 2)));
        }
        await(me.collection("chats").document("bob").collection("chats").document("m1").set(Map.of("text", "hi")));
        activity = Robolectric.buildActivity(BulkDeleteActivity.class).setup().get();
    }

    @Test
    public void oneRowDeletesOnlyItsCategoryWithNestedMessages() {
        ViewGroup rows = activity.findViewById(R.id.category_list);
        ViewGroup chatsRow = (ViewGroup) rows.getChildAt(BulkDeleteActivity.CATEGORIES.indexOf("chats"));
        chatsRow.findViewById(R.id.category_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(0, count("chats"));
        assertEquals(0, await(me.collection("chats").document("bob").collection("chats").get()).size());
        assertEquals(2, count("likes"));
        assertEquals(2, count("matches"));
        assertEquals("Deleted successfully", ((TextView) chatsRow.findViewById(R.id.category_status)).getText().toString());
        assertFalse(activity.deletionInProgress);
    }

    @Test
    public void pickedCategoriesAreDeleted() {
        activity.findViewById(R.id.delete_selected_button).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = picker.getListView();
        int matches = BulkDeleteActivity.CATEGORIES.indexOf("matches");
        list.performItemClick(list.getChildAt(matches), matches, matches);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(0, count("matches"));
        assertEquals(2, count("likes"));
        assertEquals(2, count("chats"));
    }

    @Test
    public void deleteAllWaitsForTypedDelete() {
        activity.findViewById(R.id.delete_all_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button confirm = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        EditText typed = findEditText(dialog.getWindow().getDecorView());
        typed.setText("delete");
        assertFalse(confirm.isEnabled());
        typed.setText("DELETE");
        confirm.performClick();
        idle();

        for (String category : new String[]{"likes", "matches", "chats", "hidden"}) assertEquals(0, count(category));
        assertFalse(dialog.isShowing());
    }
}
