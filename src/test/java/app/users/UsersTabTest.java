package app.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsHelper;

import androidx.appcompat.app.AppCompatActivity;
import com.chat.thaidating.R;
import com.chat.thaidating.Users.UsersClass;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** The Users tab (MainActivity's second tab): the grid of other users, loaded from Firestore "users" a page at a time. */
@RunWith(RobolectricTestRunner.class)
public class UsersTabTest {

    private FirebaseFirestore db;
    private String tag;
    private long now;

    @Before
    public void signIn() {
        // frames (the promo banner's endless animation) come only when the clock moves, so idle() ends
        ShadowChoreographer.setPaused(true);
        tag = UUID.randomUUID().toString().substring(0, 8);
        now = System.currentTimeMillis();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(tag + "@example.com", "secret123");
        db = FirebaseFirestore.getInstance();
        user(FirebaseAuth.getInstance().getCurrentUser().getUid(), "Me Myself", "Male", "yes", 0);
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    /** A user document in the country of this test run, online some minutes ago. */
    private void user(String uid, String name, String gender, String showProfile, int minutesAgo) {
        Map<String, Object> doc = new HashMap<>();
        doc.put("user_uid", uid);
        doc.put("user_name", name);
        doc.put("user_gender", gender);
        doc.put("user_country", "Country " + tag);
        doc.put("show_location", "Country " + tag);
        doc.put("show_profile", showProfile);
        doc.put("user_online", new Date(now - minutesAgo * 60000L));
        db.collection("users").document(uid).set(doc);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Users tab as MainActivity hosts it: a UsersFragment in a resumed activity. */
    private static UsersFragment host() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UsersFragment fragment = new UsersFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private UsersFragment openTab() throws InterruptedException {
        UsersFragment fragment = host();
        waitFor(() -> fragment.adapter != null && fragment.userLoader != null && !fragment.userLoader.loadingInitial.get()
                && fragment.adapter.getItemCount() > 0);
        return fragment;
    }

    private static List<String> names(UsersFragment fragment) {
        List<String> names = new ArrayList<>();
        for (UsersClass user : fragment.adapter.items) names.add(user.getUser_name());
        return names;
    }

    @Test
    public void gridShowsVisibleUsersOfTheWantedGenderNewestFirst() throws Exception {
        user(tag + "a", "Ploy Sriwan", "Female", "yes", 5);
        user(tag + "b", "Nok", "Female", "yes", 1);
        user(tag + "c", "Somchai", "Male", "yes", 2);
        user(tag + "d", "Hidden", "Female", "no", 3);

        UsersFragment fragment = openTab();

        assertEquals(List.of("Nok", "Ploy Sriwan"), names(fragment));
        RecyclerView recycler = (RecyclerView) fragment.binding.recycler;
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        TextView firstName = recycler.getChildAt(1).findViewById(R.id.nameView);
        assertEquals("Ploy", firstName.getText().toString());
        assertEquals(View.GONE, ((View) fragment.binding.emptyView).getVisibility());
    }

    @Test
    public void noUsersShowsTheEmptyView() throws Exception {
        UsersFragment fragment = host();
        waitFor(() -> fragment.userLoader != null && fragment.adapter != null && !fragment.userLoader.loadingInitial.get()
                && ((View) fragment.binding.emptyView).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, ((View) fragment.binding.emptyView).getVisibility());
        assertEquals(0, fragment.adapter.getItemCount());
    }

    @Test
    public void pullToRefreshPutsNewlyOnlineUsersFirst() throws Exception {
        user(tag + "a", "Ploy", "Female", "yes", 5);
        UsersFragment fragment = openTab();

        user(tag + "n", "Newcomer", "Female", "yes", -1);
        new RefreshListener(fragment).onRefresh();
        waitFor(() -> fragment.adapter.getItemCount() == 2 && !fragment.userLoader.refreshing.get());

        assertEquals(List.of("Newcomer", "Ploy"), names(fragment));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        for (int i = 0; i < 25; i++) {
            user(tag + "p" + i, "User" + i, "Female", "yes", i + 1);
        }
        UsersFragment fragment = openTab();
        assertEquals(20, fragment.adapter.getItemCount());

        RecyclerView recycler = (RecyclerView) fragment.binding.recycler;
        recycler.scrollBy(0, 10000);
        waitFor(() -> fragment.adapter.getItemCount() == 25 && !fragment.userLoader.loadingMore.get());

        List<String> all = new ArrayList<>();
        for (int i = 0; i < 25; i++) all.add("User" + i);
        assertEquals(all, names(fragment));
    }

    @Test
    public void changingTheWantedGenderInSettingsReloadsTheGrid() throws Exception {
        user(tag + "w", "Wan", "Female", "yes", 1);
        user(tag + "m", "Man", "Male", "yes", 2);
        UsersFragment fragment = openTab();
        assertEquals(List.of("Wan"), names(fragment));

        String me = FirebaseAuth.getInstance().getCurrentUser().getUid();
        db.collection("users").document(me).update("show_gender", "Man");
        PrefsHelper.getPrefs(fragment.requireContext()).edit().putBoolean("RefreshUsers", true).apply();
        waitFor(() -> names(fragment).equals(List.of("Man")));

        assertEquals(List.of("Man"), names(fragment));
        assertTrue(!PrefsHelper.getPrefs(fragment.requireContext()).contains("RefreshUsers"));
    }

    @Test
    public void openingTheTabMarksTheUserOnline() throws Exception {
        user(tag + "a", "Ploy", "Female", "yes", 5);
        String me = FirebaseAuth.getInstance().getCurrentUser().getUid();
        user(me, "Me Myself", "Male", "yes", 60);
        long before = System.currentTimeMillis();
        openTab();

        Date[] online = new Date[1];
        String[] status = new String[1];
        waitFor(() -> {
            db.collection("users").document(me).get().addOnSuccessListener(d -> {
                online[0] = d.getDate("user_online");
                status[0] = d.getString("user_status");
            });
            return "online".equals(status[0]);
        });
        assertTrue(online[0].getTime() >= before - 1000);
        assertEquals("online", status[0]);
    }
}
