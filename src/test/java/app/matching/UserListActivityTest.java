package app.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.profile.ProfileFragment;

import com.chat.thaidating.Blocks.BlocksActivity;
import com.chat.thaidating.Loves.LovesActivity;
import com.chat.thaidating.Main.MainActivity;
import com.chat.thaidating.Profile.ProfileActivity;
import com.chat.thaidating.R;
import com.chat.thaidating.Settings.SettingsJobsTest;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.time.Duration;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The list screens: the people of one of the user's collections, newest first; the Blocked list's rows. */
@RunWith(RobolectricTestRunner.class)
public class UserListActivityTest {

    private String me;

    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(5);
        }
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
        ShadowChoreographer.setPaused(true);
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

    /** Me tab -> Blocked users. */
    private static BlocksActivity openBlocks() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_profile).performClick();
        View row = (View) ((ProfileFragment) main.tabs[0]).binding.rows.rows[6].root;
        waitFor(row::hasOnClickListeners);
        row.performClick();
        BlocksActivity activity = Robolectric.buildActivity(BlocksActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        idle();
        return activity;
    }

    private static String name(BlocksActivity activity, int index) {
        return ((app.ui.misc.BlockEntry) activity.items.get(index)).block.block_nm;
    }

    @Test
    public void blockedListPagesOnScrollAndPullToRefreshShowsTheBlocksOfNow() throws Exception {
        me = SettingsJobsTest.signIn(SettingsJobsTest.fields("user_name", "Max")).getId(); // a second account, through the form
        for (int i = 0; i < 21; i++) {
            mine("block").document("u" + i).set(Map.of("block_uid", "u" + i, "block_nm", "U" + i, "block_im", "", "block_on", new Date(1000 + i)));
        }
        idle();
        BlocksActivity activity = openBlocks();
        waitFor(() -> activity.items.size() == 20);
        assertEquals("U20", name(activity, 0));
        RecyclerView list = activity.findViewById(R.id.list_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.scrollBy(0, 100000);
        waitFor(() -> activity.items.size() == 21);
        assertEquals("U0", name(activity, 20));
        assertFalse(activity.hasMore);

        mine("block").document("u0").delete();
        mine("block").document("new").set(Map.of("block_uid", "new", "block_nm", "New", "block_im", "", "block_on", new Date(5000)));
        java.lang.reflect.Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(activity.refreshLayout)).onRefresh();
        waitFor(() -> "New".equals(name(activity, 0)));
        assertEquals("New", name(activity, 0));
        assertEquals(20, activity.items.size());
        assertFalse(activity.loading.get());
    }

    @Test
    public void blockedListRowOpensTheProfileAndItsMenuUnblocks() throws InterruptedException {
        FirebaseFirestore.getInstance().collection("users").document("cid").set(Map.of("user_name", "Cid"));
        mine("block").document("cid").set(Map.of("block_uid", "cid", "block_nm", "Cid", "block_im", "",
                "block_on", new Date(1000)));
        idle();
        BlocksActivity activity = openBlocks();
        RecyclerView list = activity.findViewById(R.id.list_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View item = list.getChildAt(0);
        assertEquals("Cid", ((TextView) item.findViewById(R.id.blocks_item_name)).getText().toString());
        item.findViewById(R.id.blocks_item_layout).performClick();
        Intent[] started = {null};
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent profile = started[0];
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("cid", profile.getStringExtra("user_uid"));

        item.findViewById(R.id.blocks_item_menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.blocks_menu_unblock));
        idle();
        assertEquals("User unblocked", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.items.isEmpty());
        assertFalse(read(mine("block").document("cid")).exists());
    }
}
