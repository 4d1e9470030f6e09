package app.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.thaidating.Posts.CommentsActivity;
import com.chat.thaidating.Posts.PostsClass;
import com.chat.thaidating.Posts.SubmitActivity;
import com.chat.thaidating.Posts.UserPostsActivity;
import com.chat.thaidating.R;
import com.chat.thaidating.Reports.ReportedPostsActivity;
import com.chat.thaidating.Settings.ReportActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Date;
import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.profile.ProfileFragment;

/** The posts feed (Posts tab): listing, liking, commenting, editing, deleting, reporting and writing posts; My posts. */
@RunWith(RobolectricTestRunner.class)
public class PostsFragmentTest {

    private String me;
    private FirebaseFirestore db;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T result(Task<T> task) {
        idle();
        return task.getResult();
    }

    @Before
    public void seed() {
        db = FirebaseFirestore.getInstance();
        db.clearPersistence();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(UUID.randomUUID() + "@test.com", "secret123");
        idle();
        me = FirebaseAuth.getInstance().getCurrentUser().getUid();
        db.collection("posts").document("old").set(Map.of("post_user", "ola", "post_uname", "Ola",
                "post_texts", "Hello", "post_date", new Date(1000)));
        db.collection("posts").document("mine").set(Map.of("post_user", me, "post_uname", "Me",
                "post_texts", "First", "post_date", new Date(2000)));
        idle();
    }

    /** Shows a tab's fragment as MainActivity does (its other tabs are not needed here). */
    private static <T extends Fragment> T showTab(T fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    private PostsFragment showFeed() {
        PostsFragment fragment = showTab(new PostsFragment());
        RecyclerView list = fragment.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return fragment;
    }

    private void pick(PostsFragment fragment, int row, int itemId) {
        fragment.recyclerView.getChildAt(row).findViewById(R.id.feed_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    @Test
    public void feedListsNewestFirstAndLikes() {
        PostsFragment fragment = showFeed();
        assertEquals("mine", ((PostsClass) fragment.adapter.data.items.get(0)).postId);
        assertEquals("old", ((PostsClass) fragment.adapter.data.items.get(1)).postId);
        TextView like = fragment.recyclerView.getChildAt(1).findViewById(R.id.feed_like);
        like.performClick();
        idle();
        assertTrue(result(db.collection("posts").document("old").collection("likes").document(me).get()).exists());
        assertEquals(1, ((PostsClass) fragment.adapter.data.items.get(1)).likes);
        fragment.recyclerView.layout(0, 0, 480, 4000);
        like = fragment.recyclerView.getChildAt(1).findViewById(R.id.feed_like);
        assertEquals("1", like.getText().toString());
        Drawable heart = like.getCompoundDrawablesRelative()[0];
        Drawable liked = heart.getCurrent();
        heart.setState(StateSet.NOTHING);
        assertNotSame(liked, heart.getCurrent()); // a liked post's heart is not the plain one
    }

    @Test
    public void ownPostIsEditedThenDeleted() {
        PostsFragment fragment = showFeed();
        pick(fragment, 0, R.id.feed_edit);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = findEditText(edit);
        input.setText("Changed");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        DocumentReference mine = db.collection("posts").document("mine");
        assertEquals("Changed", result(mine.get()).getString("post_texts"));
        pick(fragment, 0, R.id.feed_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(result(mine.get()).exists());
        assertEquals(1, fragment.adapter.data.items.size());
    }

    @Test
    public void editingAPostDeletedMeanwhileTellsItCannotBeUpdated() {
        PostsFragment fragment = showFeed();
        DocumentReference mine = db.collection("posts").document("mine");
        mine.delete();
        pick(fragment, 0, R.id.feed_edit);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(edit).setText("Changed");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(fragment.getString(R.string.unable_update_post), ShadowToast.getTextOfLatestToast());
        assertFalse(result(mine.get()).exists());
    }

    private static EditText findEditText(Dialog dialog) {
        return findEdit(dialog.getWindow().getDecorView());
    }

    private static EditText findEdit(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEdit(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        for (int i = 0; i < 10; i++) {
            db.collection("posts").document("p" + i).set(Map.of("post_user", "ola", "post_uname", "Ola",
                    "post_texts", "Post " + i, "post_date", new Date(10000 + i)));
        }
        idle();
        PostsFragment fragment = showFeed();
        assertEquals(PostsRequest.PAGE_SIZE, fragment.adapter.data.items.size());
        fragment.recyclerView.layout(0, 0, 480, 800);
        fragment.recyclerView.scrollBy(0, 100000);
        idle();
        assertEquals(12, fragment.adapter.data.items.size());
        assertEquals("old", ((PostsClass) fragment.adapter.data.items.get(11)).postId);
        assertFalse(fragment.hasMore);
    }

    @Test
    public void othersPostIsReportedThroughTheReportForm() {
        PostsFragment fragment = showFeed();
        pick(fragment, 1, R.id.feed_report);
        Intent intent = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        ReportActivity form = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        ((ViewGroup) form.findViewById(R.id.report_reasons)).getChildAt(2).performClick();
        form.findViewById(R.id.report_submit_button).performClick();
        idle();
        ReportedPostsActivity admin = Robolectric.buildActivity(ReportedPostsActivity.class).setup().get();
        idle();
        DocumentSnapshot report = (DocumentSnapshot) admin.posts.get(0);
        assertEquals(1, admin.posts.size());
        assertEquals("old", report.getId());
        assertEquals("ola", report.getString("report_user"));
        assertEquals("Harassment", report.getString("report_info"));
    }

    @Test
    public void newPostIsPublishedUnderMyNameAndTooLongIsRefused() {
        db.collection("users").document(me).set(Map.of("user_name", "Max", "user_thumb", "max.jpg"));
        idle();
        PostsFragment fragment = showFeed();
        fragment.requireView().findViewById(R.id.feed_submit).performClick();
        Intent started = shadowOf(fragment.requireActivity()).getNextStartedActivityForResult().intent;
        SubmitActivity activity = Robolectric.buildActivity(SubmitActivity.class, started).setup().get();
        idle();
        EditText input = activity.findViewById(R.id.submit_input);
        TextView counter = activity.findViewById(R.id.submit_counter);
        input.setText("x".repeat(SubmitActivity.MAX_LENGTH + 1));
        assertEquals("500/499", counter.getText().toString());
        assertEquals(activity.getColor(android.R.color.holo_red_dark), counter.getCurrentTextColor());
        activity.findViewById(R.id.submit_send).performClick();
        idle();
        assertEquals(2, result(db.collection("posts").get()).size());
        input.setText("Hi all");
        assertEquals("6/499", counter.getText().toString());
        activity.findViewById(R.id.submit_send).performClick();
        idle();
        QuerySnapshot mine = result(db.collection("posts").whereEqualTo("post_texts", "Hi all").get());
        assertEquals(1, mine.size());
        assertEquals("Max", mine.getDocuments().get(0).getString("post_uname"));
        assertEquals(me, mine.getDocuments().get(0).getString("post_user"));
        assertTrue(activity.isFinishing());
        // back on the feed: the new post is on top without a pull to refresh
        shadowOf(fragment.requireActivity()).receiveResult(started, shadowOf(activity).getResultCode(), null);
        idle();
        assertEquals("Hi all", ((PostsClass) fragment.adapter.data.items.get(0)).post_texts);
    }

    private static void pickCommentOption(CommentsActivity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.comments_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.getChildAt(row).performClick();
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        options.performItemClick(null, 0, 0); // the one option shown: delete (own comment) or report
        idle();
    }

    @Test
    public void commentIsAddedUnderThePostAndItsOptionsDeleteOrReport() {
        CollectionReference comments = db.collection("posts").document("old").collection("comments");
        comments.document("c1").set(Map.of("comment_user", "ola", "comment_name", "Ola", "comment_texts", "Rude",
                "comment_date", new Date(1000)));
        PostsFragment fragment = showFeed();
        fragment.recyclerView.getChildAt(1).findViewById(R.id.feed_comment).performClick();
        CommentsActivity activity = Robolectric.buildActivity(CommentsActivity.class,
                shadowOf(fragment.requireActivity()).getNextStartedActivity()).setup().get();
        idle();
        activity.findViewById(R.id.comments_send).performClick(); // empty: nothing is sent
        ((EditText) activity.findViewById(R.id.comments_input)).setText("Nice");
        activity.findViewById(R.id.comments_send).performClick();
        idle();
        assertEquals(2, result(comments.get()).size());
        assertEquals(me, result(comments.whereEqualTo("comment_texts", "Nice").get()).getDocuments().get(0).getString("comment_user"));
        assertEquals(2, activity.items.size());

        pickCommentOption(activity, 0); // Ola's comment: reported through the report form
        ReportActivity form = Robolectric.buildActivity(ReportActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((ViewGroup) form.findViewById(R.id.report_reasons)).getChildAt(2).performClick();
        form.findViewById(R.id.report_submit_button).performClick();
        idle();
        DocumentSnapshot report = result(db.collection("reports").document("comments").collection("reports").document("c1").get());
        assertEquals("old", report.getString("comment_post"));
        assertEquals("Rude", report.getString("report_texts"));

        pickCommentOption(activity, 1); // my comment: deleted
        assertEquals(1, result(comments.get()).size());
        assertEquals(1, activity.items.size());
    }

    @Test
    public void myPostsFromTheMeTabListsTheSignedInUsersPosts() throws Exception {
        ProfileFragment tab = showTab(new ProfileFragment());
        View myPosts = (View) tab.binding.rows.rows[10].root;
        for (int i = 0; i < 400 && !myPosts.hasOnClickListeners(); i++) {
            idle();
            Thread.sleep(5);
        }
        myPosts.performClick();
        UserPostsActivity posts = Robolectric.buildActivity(UserPostsActivity.class,
                shadowOf(tab.requireActivity()).getNextStartedActivity()).setup().get();
        idle();
        assertEquals(1, posts.items.size());
        assertEquals("mine", ((PostsClass) posts.items.get(0)).postId);
    }
}
