package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import app.ui.misc.BlockViewHolder;
import app.views.SubmitViews;

import com.chat.thaidating.R;
import com.chat.thaidating.java.Circle;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A blocked-user row's menu: Unblock deletes users/{me}/block/{uid} and drops the row. */
@RunWith(RobolectricTestRunner.class)
public class MenuItemHandlerTest {

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void unblockDeletesTheBlockAndDropsTheRow() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(UUID.randomUUID() + "@example.com", "secret123");
        String me = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("users").document(me).collection("block").document("blocked1").set(Map.of("user_uid", "blocked1"));
        shadowOf(Looper.getMainLooper()).idle();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        List<String> removed = new ArrayList<>();
        BlockViewHolder holder = new BlockViewHolder(
                new SubmitViews(root, new Circle(activity), new LinearLayout(activity)), removed::add);
        PopupMenu menu = new PopupMenu(activity, root);
        menu.inflate(R.menu.blocks_item_menu);

        assertTrue(new MenuItemHandler(holder, "blocked1", 2).onMenuItemClick(menu.getMenu().findItem(R.id.blocks_menu_unblock)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("blocked1"), removed);
        assertTrue(holder.done);
        assertFalse(holder.busy);
        boolean[] exists = {true};
        db.collection("users").document(me).collection("block").document("blocked1").get()
                .addOnSuccessListener(d -> exists[0] = d.exists());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exists[0]);
    }
}
