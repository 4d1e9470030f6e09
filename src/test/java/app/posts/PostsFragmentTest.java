package app.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.thaidating.Posts.CommentsActivity;
import com.chat.thaidating.Posts.PostsClass;
import com.chat.thaidating.Posts.SubmitActivity;
import com.chat.thaidating.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** The posts feed: listing, liking, commenting, editing, deleting and reporting posts. */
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

    private PostsFragment showFeed() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PostsFragment fragment = new PostsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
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
        fragment.recyclerView.getChildAt(1).findViewById(R.id.feed_like).performClick();
        idle();
        assertTrue(result(db.collection("posts").document("old").collection("likes").document(me).get()).exists());
        assertEquals(1, ((PostsClass) fragment.adapter.data.items.get(1)).likes);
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
        assertEquals("com.chat.thaidating.Settings.ReportActivity", intent.getComponent().getClassName());
        assertEquals("old", intent.getStringExtra("report_id"));
        assertEquals("ola", intent.getStringExtra("report_user"));
    }

    @Test
    public void newPostIsPublishedUnderMyNameAndTooLongIsRefused() {
        db.collection("users").document(me).set(Map.of("user_name", "Max", "user_thumb", "max.jpg"));
        idle();
        SubmitActivity activity = Robolectric.buildActivity(SubmitActivity.class).setup().get();
        idle();
        EditText input = activity.findViewById(R.id.submit_input);
        input.setText("x".repeat(SubmitActivity.MAX_LENGTH + 1));
        activity.findViewById(R.id.submit_send).performClick();
        idle();
        assertEquals(2, result(db.collection("posts").get()).size());
        input.setText("Hi all");
        activity.findViewById(R.id.submit_send).performClick();
        idle();
        QuerySnapshot mine = result(db.collection("posts").whereEqualTo("post_texts", "Hi all").get());
        assertEquals(1, mine.size());
        assertEquals("Max", mine.getDocuments().get(0).getString("post_uname"));
        assertEquals(me, mine.getDocuments().get(0).getString("post_user"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void commentIsAddedUnderThePost() {
        CommentsActivity activity = Robolectric.buildActivity(CommentsActivity.class,
                new Intent().putExtra("post_id", "old")).setup().get();
        idle();
        ((EditText) activity.findViewById(R.id.comments_input)).setText("Nice");
        activity.findViewById(R.id.comments_send).performClick();
        idle();
        QuerySnapshot comments = result(db.collection("posts").document("old").collection("comments").get());
        assertEquals(1, comments.size());
        DocumentSnapshot comment = comments.getDocuments().get(0);
        assertEquals("Nice", comment.getString("comment_texts"));
        assertEquals(me, comment.getString("comment_user"));
        assertEquals(1, activity.items.size());
    }
}
