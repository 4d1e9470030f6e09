package app.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.thaidating.Blocks.BlocksActivity;
import com.chat.thaidating.Loves.LovesActivity;
import com.chat.thaidating.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;
import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list screens: the people of one of the user's collections, newest first; removing one. */
@RunWith(RobolectricTestRunner.class)
public class UserListActivityTest {

    private String me;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DocumentSnapshot read(DocumentReference ref) {
        Task<DocumentSnapshot> task = ref.get();
        idle();
        return task.getResult();
    }

    private CollectionReference mine(String sub) {
        return FirebaseFirestore.getInstance().collection("users").document(me).collection(sub);
    }

    @Before
    public void signIn() {
        FirebaseFirestore.getInstance().clearPersistence();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(UUID.randomUUID() + "@test.com", "secret123");
        idle();
        me = FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    @Test
    public void lovesListsWhoLikedMeNewestFirst() {
        mine("loves").document("ann").set(Map.of("likes_on", new Date(1000), "likes_nm", "Ann", "likes_im", ""));
        mine("loves").document("bea").set(Map.of("likes_on", new Date(2000), "likes_nm", "Bea", "likes_im", ""));
        idle();
        LovesActivity activity = Robolectric.buildActivity(LovesActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.list_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, activity.items.size());
        assertEquals("Bea", ((TextView) list.getChildAt(0).findViewById(R.id.row_name)).getText().toString());
        assertEquals("Ann", ((TextView) list.getChildAt(1).findViewById(R.id.row_name)).getText().toString());
    }

    @Test
    public void unblockRemovesTheBlockDocument() {
        mine("block").document("cid").set(Map.of("block_on", new Date(1000), "block_nm", "Cid", "block_im", ""));
        idle();
        BlocksActivity activity = Robolectric.buildActivity(BlocksActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.list_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertTrue(list.getChildAt(0).findViewById(R.id.row_action).performClick());
        idle();
        assertTrue(activity.items.isEmpty());
        assertFalse(read(mine("block").document("cid")).exists());
    }
}
