package com.chat.thaidating.Reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chat.thaidating.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;
import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import app.profile.ProfileFragment;

/** Admin moderation of reported posts (Me tab, admins only): the reports are listed and refreshed, a post is deleted, all are deleted. */
@RunWith(RobolectricTestRunner.class)
public class ReportedPostsActivityTest {

    private FirebaseFirestore db;

    /** Lets the background steps (deletes on an io thread) finish and their results reach the main thread. */
    static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static boolean exists(DocumentReference ref) {
        Task<com.google.firebase.firestore.DocumentSnapshot> task = ref.get();
        settle();
        return task.getResult().exists();
    }

    private DocumentReference report(String postId) {
        return db.collection("reports").document("posts").collection("reports").document(postId);
    }

    @Before
    public void seed() {
        db = FirebaseFirestore.getInstance();
        db.clearPersistence();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(UUID.randomUUID() + "@test.com", "secret123");
        for (int i = 1; i <= 2; i++) {
            db.collection("posts").document("p" + i).set(Map.of("post_user", "u" + i, "post_texts", "Spam " + i,
                    "post_date", new Date(i * 1000L)));
            report("p" + i).set(Map.of("report_texts", "Spam " + i, "report_user", "u" + i, "report_info", "Spam",
                    "user_name", "User " + i, "report_date", new Timestamp(new Date(i * 1000L))));
        }
        db.collection("users").document("u1").set(Map.of("user_name", "Uma"));
        settle();
    }

    private ReportedPostsActivity open() {
        ReportedPostsActivity activity = Robolectric.buildActivity(ReportedPostsActivity.class).setup().get();
        settle();
        RecyclerView list = activity.findViewById(R.id.reported_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return activity;
    }

    @Test
    public void deletePostRemovesThePostAndItsReport() {
        ReportedPostsActivity activity = open();
        assertEquals(2, activity.posts.size());
        RecyclerView list = activity.findViewById(R.id.reported_recycler);
        // newest report first: p2, then p1
        list.getChildAt(1).findViewById(R.id.reported_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_remove_report));
        settle();
        assertFalse(exists(db.collection("posts").document("p1")));
        assertFalse(exists(report("p1")));
        assertTrue(exists(db.collection("posts").document("p2")));
        assertEquals(1, activity.posts.size());
    }

    private static void pick(ReportedPostsActivity activity, int row, int icon, int item) {
        RecyclerView list = activity.findViewById(R.id.reported_recycler);
        list.getChildAt(row).findViewById(icon).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        settle();
    }

    private static EditText dialogInput() {
        android.view.View custom = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.ArrayDeque<android.view.View> queue = new java.util.ArrayDeque<>();
        queue.add(custom);
        while (!queue.isEmpty()) {
            android.view.View view = queue.poll();
            if (view instanceof EditText && view.isEnabled()) {
                return (EditText) view;
            }
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    queue.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        return null;
    }

    private static void confirm() {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void adminEditsThePostTextAndLowersItsLikes() {
        for (int i = 0; i < 3; i++) {
            db.collection("posts").document("p1").collection("likes").document("l" + i).set(Map.of());
        }
        settle();
        ReportedPostsActivity activity = open();
        pick(activity, 1, R.id.reported_edit, R.id.menu_submit);
        dialogInput().setText("Cleaned up");
        confirm();
        assertEquals("Cleaned up", read(db.collection("posts").document("p1")).getString("post_texts"));
        pick(activity, 1, R.id.reported_edit, R.id.menu_report);
        dialogInput().setText("1");
        confirm();
        Task<com.google.firebase.firestore.QuerySnapshot> likes = db.collection("posts").document("p1").collection("likes").get();
        settle();
        assertEquals(1, likes.getResult().size());
    }

    private static com.google.firebase.firestore.DocumentSnapshot read(DocumentReference ref) {
        Task<com.google.firebase.firestore.DocumentSnapshot> task = ref.get();
        settle();
        return task.getResult();
    }

    @Test
    public void pullToRefreshShowsTheReportsAgainWithANewOne() throws Exception {
        ReportedPostsActivity activity = open();
        report("p3").set(Map.of("report_texts", "Spam 3", "report_user", "u3", "report_info", "Spam",
                "report_date", new Timestamp(new Date(3000L))));
        SwipeRefreshLayout refresh = activity.findViewById(R.id.reported_refresh);
        long now = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 600; y += 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 600, 0));
        // the spinner's move to its place ends in an animation end that Robolectric does not deliver: deliver it
        View spinner = refresh.getChildAt(1);
        java.lang.reflect.Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        animationEnd.invoke(spinner);
        settle();
        RecyclerView list = activity.findViewById(R.id.reported_recycler);
        list.layout(0, 0, 480, 4000);
        assertEquals(3, list.getChildCount());
        assertFalse(refresh.isRefreshing());
    }

    /** The Me tab (ProfileFragment, hosted as MainActivity hosts it) once its rows are bound and the admin check answered. */
    private static ProfileFragment meTab() throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProfileFragment tab = new ProfileFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        for (int i = 0; i < 400 && !tab.requireView().findViewById(R.id.admin_row_posts).hasOnClickListeners(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        settle();
        return tab;
    }

    @Test
    public void theMeTabOpensTheReportsOnlyForAnAdmin() throws Exception {
        assertEquals(View.GONE, meTab().requireView().findViewById(R.id.profile_admin).getVisibility()); // no admin
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(UUID.randomUUID() + "@test.com", "secret123");
        db.collection("users").document(FirebaseAuth.getInstance().getCurrentUser().getUid()).set(Map.of("user_power", "ADMIN"));
        settle();
        ProfileFragment tab = meTab();
        assertEquals(View.VISIBLE, tab.requireView().findViewById(R.id.profile_admin).getVisibility());
        tab.requireView().findViewById(R.id.admin_row_posts).performClick();
        ReportedPostsActivity screen = Robolectric.buildActivity(ReportedPostsActivity.class,
                shadowOf(tab.requireActivity()).getNextStartedActivity()).setup().get();
        settle();
        assertEquals(2, screen.posts.size());
    }

    @Test
    public void deleteAllEmptiesTheReports() {
        ReportedPostsActivity activity = open();
        activity.findViewById(R.id.reported_delete_all).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(activity.posts.isEmpty());
        assertFalse(exists(db.collection("posts").document("p2")));
        assertFalse(exists(report("p1")));
    }
}
