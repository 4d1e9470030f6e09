package app.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.profile.ProfileFragment;
import app.widget.NoiseDotsView;

import com.chat.thaidating.Main.MainActivity;
import com.chat.thaidating.Nopes.NopesActivity;
import com.chat.thaidating.R;

import com.chat.thaidating.Users.UsersClass;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.time.Duration;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** The swipe cards: the deck from the profile's filters; like, match, nope, rewind, un-nope and the page buttons. */
@RunWith(RobolectricTestRunner.class)
public class DataRepositoryTest {

    private FirebaseFirestore db;
    private String me;

    private static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private static DocumentSnapshot read(DocumentReference ref) {
        Task<DocumentSnapshot> task = ref.get();
        settle();
        return task.getResult();
    }

    private DocumentReference user(String uid) {
        return db.collection("users").document(uid);
    }

    @Before
    public void seed() {
        ShadowChoreographer.setPaused(true);
        db = FirebaseFirestore.getInstance();
        db.clearPersistence();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(UUID.randomUUID() + "@test.com", "secret123");
        settle();
        me = FirebaseAuth.getInstance().getCurrentUser().getUid();
        user(me).set(Map.of("user_uid", me, "user_name", "Max", "user_thumb", "max.jpg", "user_gender", "Male",
                "show_location", "Anywhere", "user_online", new Date(1000)));
        user("bea").set(Map.of("user_uid", "bea", "user_name", "Bea Bell", "user_thumb", "bea.jpg",
                "user_gender", "Female", "user_online", new Date(3000)));
        user("ann").set(Map.of("user_uid", "ann", "user_name", "Ann", "user_gender", "Female",
                "user_online", new Date(2000)));
        user("tom").set(Map.of("user_uid", "tom", "user_name", "Tom", "user_gender", "Male",
                "user_online", new Date(4000)));
        // Bea liked Max before
        user(me).collection("loves").document("bea").set(Map.of("likes_on", new Date(500)));
        settle();
    }

    private MainActivity main;

    /** The app's tab host, then its Swipe tab. */
    private DataRepository openCards() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_swipe).performClick();
        settle();
        return (DataRepository) main.tabs[2];
    }

    @Test
    public void likeOfSomeoneWhoLikedMeMakesAMatch() {
        DataRepository cards = openCards();
        // women only (show_gender written from user_gender), most recently online first
        assertEquals(2, cards.users.size());
        assertEquals("bea", ((UsersClass) cards.users.get(0)).getUser_uid());
        assertEquals("Woman", read(user(me)).getString("show_gender"));
        cards.binding.likeButton.performClick();
        settle();
        assertEquals(1, cards.currentIndex);
        assertTrue(read(user(me).collection("likes").document("bea")).exists());
        assertEquals("Max", read(user("bea").collection("loves").document(me)).getString("likes_nm"));
        assertEquals("Bea Bell", read(user(me).collection("matches").document("bea")).getString("match_nm"));
        assertEquals("Max", read(user("bea").collection("matches").document(me)).getString("match_nm"));
        // the celebration covers the screen: rising dots behind the card, until its close control is tapped
        ViewGroup content = main.findViewById(android.R.id.content);
        ViewGroup overlay = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertTrue(overlay.getChildAt(0) instanceof NoiseDotsView);
        ViewGroup card = (ViewGroup) overlay.getChildAt(1);
        assertEquals("It's a match!", ((TextView) card.getChildAt(1)).getText().toString());
        card.getChildAt(3).performClick();
        settle();
        assertNull(overlay.getParent());
    }

    @Test
    public void nopeIsStoredAndRewindUndoesIt() {
        DataRepository cards = openCards();
        cards.binding.rejectButton.performClick();
        settle();
        assertTrue(read(user(me).collection("nopes").document("bea")).exists());
        assertFalse(read(user(me).collection("matches").document("bea")).exists());
        cards.binding.rewindButton.performClick();
        settle();
        assertEquals(0, cards.currentIndex);
        assertFalse(read(user(me).collection("nopes").document("bea")).exists());
    }

    @Test
    public void unNopeInTheNopesListBringsTheCardBack() throws InterruptedException {
        DataRepository cards = openCards();
        cards.binding.rejectButton.performClick();
        settle();
        assertEquals("ann", ((UsersClass) cards.users.get(cards.currentIndex)).getUser_uid());
        // Me tab -> Nopes -> remove Bea
        main.findViewById(R.id.main_tab_profile).performClick();
        ProfileFragment profile = (ProfileFragment) main.tabs[0];
        for (int i = 0; i < 400 && !((View) profile.binding.rows.rows[5].root).hasOnClickListeners(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        ((View) profile.binding.rows.rows[5].root).performClick();
        NopesActivity nopes = Robolectric.buildActivity(NopesActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        settle();
        RecyclerView list = nopes.findViewById(R.id.list_recycler);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).findViewById(R.id.row_action).performClick();
        settle();
        assertFalse(read(user(me).collection("nopes").document("bea")).exists());
        // back on the Swipe tab, Bea is on top of the deck again
        main.findViewById(R.id.main_tab_swipe).performClick();
        settle();
        assertEquals("bea", ((UsersClass) cards.users.get(cards.currentIndex)).getUser_uid());
    }

    @Test
    public void pageButtonsSwitchTabs() {
        DataRepository cards = openCards();
        cards.binding.usersButton.performClick();
        assertEquals(R.id.main_tab_users, main.navigation.getSelectedItemId());
        main.findViewById(R.id.main_tab_swipe).performClick();
        cards.binding.postsButton.performClick();
        assertEquals(R.id.main_tab_posts, main.navigation.getSelectedItemId());
        main.findViewById(R.id.main_tab_swipe).performClick();
        cards.binding.userImage.performClick();
        assertEquals(R.id.main_tab_profile, main.navigation.getSelectedItemId());
    }
}
