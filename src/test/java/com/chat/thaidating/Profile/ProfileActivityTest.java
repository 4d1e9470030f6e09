package com.chat.thaidating.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.matching.DataRepository;
import app.profile.ProfileFragment;
import app.profile.ProfileRepository;
import app.shared.RepositoryHolder;
import app.users.UsersFragment;

import com.chat.thaidating.Blocks.BlocksActivity;
import com.chat.thaidating.Main.MainActivity;
import com.chat.thaidating.Message.MessageActivity;
import com.chat.thaidating.R;
import com.chat.thaidating.Settings.SettingsJobsTest;
import com.chat.thaidating.Reports.ReportedUsersActivity;
import com.chat.thaidating.Settings.ReportActivity;
import com.chat.thaidating.Users.UsersClass;
import com.chat.thaidating.Visitors.VisitorsActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** Another user's profile, opened from the Users tab: distance, visit, and the menu's block, hide, favourite, unmatch, report. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    String me;
    FirebaseFirestore db;

    /** Runs the main looper (frames come only when the clock moves) until done, letting background work run. */
    static void settle(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Before
    public void signIn() {
        ShadowChoreographer.setPaused(true);
        db = FirebaseFirestore.getInstance();
        db.clearPersistence();
        ProfileRepository.instance = null;
        me = signUp("Max", "13.7563");
        user("nok", "Nok", "13.8621");
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    String signUp(String name, String latitude) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("me" + System.nanoTime() + "@example.com", "secret1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        db.collection("users").document(uid).set(Map.of("user_name", name, "user_gender", "Male", "user_latitude", latitude,
                "user_longitude", "100.5018", "share_visits", "yes"));
        return uid;
    }

    void user(String uid, String name, String latitude) {
        db.collection("users").document(uid).set(Map.of("user_uid", uid, "user_name", name, "user_gender", "Female",
                "show_profile", "yes", "user_online", new Date(), "user_thumb", uid + ".jpg", "user_latitude", latitude,
                "user_longitude", "100.5144", "show_match", "yes"));
    }

    static DocumentSnapshot read(String path) {
        Task<DocumentSnapshot> task = FirebaseFirestore.getInstance().document(path).get();
        settle(task::isComplete);
        return task.getResult();
    }

    List<DocumentSnapshot> list(String path) {
        Task<QuerySnapshot> task = db.collection(path).get();
        settle(task::isComplete);
        return task.getResult().getDocuments();
    }

    static <T> T next(Class<T> type, Intent intent) {
        return type.cast(Robolectric.buildActivity(type.asSubclass(android.app.Activity.class), intent).setup().get());
    }

    MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The launcher's tabs, the Users tab, a tap on the user's cell: the profile screen that the app opens. */
    ProfileActivity openFromGrid(String uid) {
        return opened(tapCell(uid));
    }

    Intent tapCell(String uid) {
        return tapCell(launch(), uid);
    }

    Intent tapCell(MainActivity main, String uid) {
        UsersFragment users = (UsersFragment) main.tabs[1];
        settle(() -> users.adapter != null && users.adapter.getItemCount() > 0);
        RecyclerView grid = (RecyclerView) users.binding.recycler;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (uid.equals(((UsersClass) grid.getChildAt(i).getTag()).getUser_uid())) grid.getChildAt(i).performClick();
        }
        settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    ProfileActivity opened(Intent intent) {
        ProfileActivity activity = next(ProfileActivity.class, intent);
        settle(() -> activity.profileData != null && activity.binding.distanceText.length() > 0);
        return activity;
    }

    /** A row of the Me tab opens its list screen. */
    <T> T openRow(MainActivity main, int row, Class<T> type) {
        main.navigation.setSelectedItemId(R.id.main_tab_profile);
        ProfileFragment tab = (ProfileFragment) main.tabs[0];
        settle(() -> tab.binding.titleText.length() > 0);
        ((View) tab.binding.rows.rows[row].root).performClick();
        return next(type, shadowOf(main).getNextStartedActivity());
    }

    /** A menu item whose write ends with a message. */
    void click(ProfileActivity activity, int item) {
        int shown = ShadowToast.shownToastCount();
        assertTrue(shadowOf(activity).clickMenuItem(item));
        settle(() -> ShadowToast.shownToastCount() > shown);
    }

    String menuTitle(ProfileActivity activity, int item) {
        android.view.MenuItem menuItem = activity.binding.toolbar.getMenu().findItem(item);
        return menuItem == null ? "" : menuItem.getTitle().toString();
    }

    @Test
    public void theDistanceIsShownAndTheVisitIsRecordedWithItsAlert() {
        Intent intent = tapCell("nok");
        // a slow network: the own profile arrives after the shown one
        CountDownLatch slow = new CountDownLatch(1);
        RepositoryHolder.instance.submit(() -> {
            try {
                slow.await();
            } catch (InterruptedException ignored) {
            }
        }, 8);
        ProfileActivity activity = next(ProfileActivity.class, intent);
        settle(() -> activity.profileData != null);
        slow.countDown();
        settle(() -> activity.binding.distanceText.length() > 0);
        assertEquals("12 km", activity.binding.distanceText.getText().toString());
        assertTrue(read("users/nok/visits/" + me).exists());
        settle(() -> list("alerts/visits/alerts").size() == 1);
        List<DocumentSnapshot> alerts = list("alerts/visits/alerts");
        assertEquals(me, alerts.get(0).getString("visit_by"));
        assertEquals("nok", alerts.get(0).getString("visit_to"));
    }

    @Test
    public void noDistanceIsShownWhileTheViewersPlaceIsUnknown() {
        db.collection("users").document(me).set(Map.of("user_name", "Max", "user_gender", "Male", "share_visits", "yes"));
        ProfileActivity activity = next(ProfileActivity.class, tapCell("nok"));
        settle(() -> activity.profileData != null && read("users/nok/visits/" + me).exists()); // the own profile has come
        assertEquals("Nok", activity.binding.usernameText.getText().toString());
        assertEquals("", activity.binding.distanceText.getText().toString());
    }

    @Test
    public void aBlockAndAFavouriteAreListedAndHoldWhenTheProfileIsOpenedAgain() {
        ProfileActivity first = openFromGrid("nok");
        click(first, 2);
        click(first, 4);
        DocumentSnapshot block = read("users/" + me + "/block/nok");
        assertEquals("nok", block.getString("block_uid"));
        assertEquals("Nok", block.getString("block_nm"));
        assertEquals("nok.jpg", block.getString("block_im"));
        assertTrue(block.getDate("block_on") != null);
        DocumentSnapshot favor = read("users/" + me + "/favors/nok");
        assertEquals("Nok", favor.getString("favor_nm"));
        assertTrue(favor.getDate("favor_on") != null);

        ProfileActivity again = openFromGrid("nok");
        settle(() -> menuTitle(again, 2).equals(again.getString(R.string.profile_menu_unblock)));
        assertEquals(again.getString(R.string.profile_menu_unfavorite), menuTitle(again, 4));
        assertEquals(again.getString(R.string.profile_menu_hide), menuTitle(again, 3));
        BlocksActivity blocks = openRow(launch(), 6, BlocksActivity.class);
        settle(() -> blocks.items.size() == 1);
        assertEquals(1, blocks.adapter.getItemCount());
        com.chat.thaidating.Favorite.FavoritesActivity favorites = openRow(launch(), 3, com.chat.thaidating.Favorite.FavoritesActivity.class);
        settle(() -> favorites.items.size() == 1);
        assertEquals(1, favorites.items.size());

        click(again, 2);
        assertFalse(read("users/" + me + "/block/nok").exists());
        assertEquals(again.getString(0x7f1203e2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aHiddenUserLeavesTheGridAndTheDeckWhenShownAgainAndComesBackUnhidden() {
        me = SettingsJobsTest.signIn(SettingsJobsTest.fields("user_name", "Max", "user_gender", "Male")).getId(); // a second account
        user("ann", "Ann", "13.8");
        ActivityController<MainActivity> tabs = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = tabs.get();
        main.navigation.setSelectedItemId(R.id.main_tab_swipe);
        DataRepository deck = (DataRepository) main.tabs[2];
        settle(() -> deck.users.size() == 2);
        main.navigation.setSelectedItemId(R.id.main_tab_users);
        UsersFragment users = (UsersFragment) main.tabs[1];
        ProfileActivity profile = opened(tapCell(main, "nok"));
        tabs.pause().stop();
        click(profile, 3);
        assertTrue(read("users/" + me + "/hidden/nok").exists());
        tabs.restart().resume(); // back from the profile: the grid loads again without Nok
        settle(() -> users.adapter.getItemCount() == 1);
        assertEquals("ann", users.adapter.items.get(0).getUser_uid());
        main.navigation.setSelectedItemId(R.id.main_tab_swipe);
        settle(() -> deck.users.size() == 1);
        assertEquals("ann", ((UsersClass) deck.users.get(0)).getUser_uid());

        // Nok visited me: opened from the Visitors list, the profile offers to unhide, and Nok is back
        db.document("users/" + me + "/visits/nok").set(Map.of("visit_on", new Date(), "visit_nm", "Nok"));
        VisitorsActivity visitors = openRow(main, 4, VisitorsActivity.class);
        settle(() -> visitors.items.size() == 1);
        visitors.openProfile(visitors.row(visitors.items.get(0)));
        ProfileActivity again = opened(shadowOf(visitors).getNextStartedActivity());
        settle(() -> menuTitle(again, 3).equals(again.getString(R.string.profile_menu_unhide)));
        tabs.pause().stop();
        click(again, 3);
        tabs.restart().resume();
        main.navigation.setSelectedItemId(R.id.main_tab_users);
        settle(() -> users.adapter.getItemCount() == 2);
        assertEquals(2, users.adapter.getItemCount());
        main.navigation.setSelectedItemId(R.id.main_tab_swipe);
        settle(() -> deck.users.size() == 2);
        assertEquals(2, deck.users.size());
    }

    @Test
    public void unmatchDeletesTheMatchOfBoth() {
        db.document("users/" + me + "/matches/nok").set(Map.of("match_nm", "Nok"));
        db.document("users/nok/matches/" + me).set(Map.of("match_nm", "Max"));
        ProfileActivity activity = openFromGrid("nok");
        settle(() -> activity.matched);
        click(activity, 1);
        assertFalse(read("users/" + me + "/matches/nok").exists());
        assertFalse(read("users/nok/matches/" + me).exists());
        assertEquals(activity.getString(0x7f1203eb), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReportedUserIsListedForTheAdmins() {
        ProfileActivity profile = openFromGrid("nok");
        assertTrue(shadowOf(profile).clickMenuItem(5));
        ReportActivity report = next(ReportActivity.class, shadowOf(profile).getNextStartedActivity());
        report.findViewById(R.id.report_submit_button).performClick();
        assertEquals(report.getString(2131886766), ShadowToast.getTextOfLatestToast()); // no reason chosen
        ((android.widget.CheckBox) ((android.view.ViewGroup) report.findViewById(R.id.report_reasons)).getChildAt(0)).setChecked(true);
        report.findViewById(R.id.report_submit_button).performClick();
        settle(() -> read("reports/users/reports/nok").exists());
        DocumentSnapshot sent = read("reports/users/reports/nok");
        assertEquals("nok", sent.getString("report_user"));
        assertEquals(me, sent.getString("report_from"));
        db.document("users/" + me).update("user_power", "ADMIN"); // an admin opens the reports from the Me tab
        MainActivity tabs = launch();
        tabs.navigation.setSelectedItemId(R.id.main_tab_profile);
        View row = ((ProfileFragment) tabs.tabs[0]).requireView().findViewById(R.id.admin_row_users);
        settle(row::isShown);
        row.performClick();
        ReportedUsersActivity admin = next(ReportedUsersActivity.class, shadowOf(tabs).getNextStartedActivity());
        settle(() -> admin.items.size() == 1);
        assertEquals(1, admin.adapter.getItemCount());
    }

    @Test
    public void aPremiumUserMayMessageWithoutAMatchOnTheFirstVisit() {
        ProfileActivity free = openFromGrid("nok");
        free.binding.messageButton.performClick();
        assertEquals(free.getString(0x7f1201f0), ShadowToast.getTextOfLatestToast());

        db.document("users/" + me).update("user_premium", "yes");
        ProfileActivity paid = openFromGrid("nok");
        paid.binding.messageButton.performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherSignedInUserIsOnlineAndMeasuresFromTheirPlace() {
        openFromGrid("nok");
        FirebaseAuth.getInstance().signOut();
        String other = signUp("Tom", "13.9621");
        ProfileActivity activity = openFromGrid("nok");
        assertEquals("11 km", activity.binding.distanceText.getText().toString());
        settle(() -> "online".equals(read("users/" + other).getString("user_status")));
        assertEquals("online", read("users/" + other).getString("user_status"));
    }
}
