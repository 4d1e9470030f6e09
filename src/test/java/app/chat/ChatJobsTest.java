package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.chat.thaidating.Message.FullImageActivity;
import com.chat.thaidating.Message.MessageActivity;
import com.chat.thaidating.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The chat jobs, run as a user does them: the chats tab, a conversation, text, photos, full screen, copy. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatJobsTest {
    private final FirebaseFirestore db = FirebaseFirestore.getInstance();
    private final Context context = RuntimeEnvironment.getApplication();
    private String me;
    private final String peer = "peer-nok";

    @Before
    public void signIn() throws Exception {
        db.clearPersistence();
        me = await(FirebaseAuth.getInstance().createUserWithEmailAndPassword(
                UUID.randomUUID() + "@test.example", "secret123")).getUser().getUid();
        db.collection("users").document(me).set(Map.of("user_uid", me, "user_name", "Ann"));
        db.collection("users").document(peer).set(Map.of("user_uid", peer, "user_name", "Nok", "user_status", "online"));
        settle(() -> true);
    }

    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T await(Task<T> task) throws InterruptedException {
        settle(task::isComplete);
        return task.getResult();
    }

    private List<DocumentSnapshot> docs(String path) {
        try {
            return await(db.collection(path).orderBy("chat_datesent").get()).getDocuments();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private void seedMessage(String owner, String other, String sender, String text, String image, long seconds) {
        Map<String, Object> m = new HashMap<>();
        m.put("chat_datesent", new Timestamp(seconds, 0));
        m.put("chat_sender", sender);
        m.put("chat_receiver", sender.equals(me) ? peer : me);
        m.put("chat_message", text);
        m.put("chat_seenchat", "no");
        m.put("user_unread", "0");
        if (image != null) m.put("chat_image", image);
        db.collection("users").document(owner).collection("chats").document(other).collection("chats").add(m);
    }

    private MessageActivity openChat() throws InterruptedException {
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class,
                new Intent(context, MessageActivity.class).putExtra("user_uid", peer)).setup().get();
        settle(() -> a.senderName != null && a.receiverName != null);
        return a;
    }

    /** The visible rows' TextViews with the given id, in list order. */
    private static View rowView(RecyclerView list, int index, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(index);
        assertNotNull("row " + index, h);
        return h.itemView.findViewById(id);
    }

    @Test
    public void sendTextWritesBothCopiesAndTheSummaries() throws Exception {
        MessageActivity a = openChat();
        assertEquals("Nok", a.binding.nameText.getText().toString());
        a.binding.messageInput.setText("  Hello Nok ");
        a.binding.sendButton.performClick();
        settle(() -> docs("users/" + peer + "/chats/" + me + "/chats").size() == 1);

        DocumentSnapshot mine = docs("users/" + me + "/chats/" + peer + "/chats").get(0);
        DocumentSnapshot theirs = docs("users/" + peer + "/chats/" + me + "/chats").get(0);
        for (DocumentSnapshot d : List.of(mine, theirs)) {
            assertEquals("Hello Nok", d.getString("chat_message"));
            assertEquals(me, d.getString("chat_sender"));
            assertEquals(peer, d.getString("chat_receiver"));
            assertEquals("no", d.getString("chat_seenchat"));
            assertNotNull(d.getTimestamp("chat_datesent"));
        }
        DocumentSnapshot theirSummary = await(db.document("users/" + peer + "/chats/" + me).get());
        assertEquals("Ann", theirSummary.getString("user_name"));
        assertEquals(1L, (long) theirSummary.getLong("user_unread"));
        assertEquals("", a.binding.messageInput.getText().toString());
        settle(() -> a.adapter.getItemCount() == 1);
        assertEquals("Hello Nok", ((TextView) rowView(a.binding.messageList, 0, R.id.right_message)).getText());
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        MessageActivity a = openChat();
        a.binding.messageInput.setText("   ");
        a.binding.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, docs("users/" + me + "/chats/" + peer + "/chats").size());
        assertEquals(a.getString(R.string.please_type_message), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theConversationIsListedInOrderAndThePeersMessagesGetSeen() throws Exception {
        seedMessage(me, peer, peer, "Hi Ann", null, 1_700_000_000L);
        seedMessage(me, peer, me, "Hi Nok", null, 1_700_000_060L);
        seedMessage(peer, me, peer, "Hi Ann", null, 1_700_000_000L);
        MessageActivity a = openChat();
        settle(() -> a.adapter.getItemCount() == 2);
        RecyclerView list = a.binding.messageList;
        assertEquals("Hi Ann", ((TextView) rowView(list, 0, R.id.left_message)).getText());
        assertEquals(View.GONE, rowView(list, 0, R.id.right_layout).getVisibility());
        assertEquals("Hi Nok", ((TextView) rowView(list, 1, R.id.right_message)).getText());
        settle(() -> "yes".equals(docs("users/" + peer + "/chats/" + me + "/chats").get(0).getString("chat_seenchat")));
        assertEquals("yes", docs("users/" + peer + "/chats/" + me + "/chats").get(0).getString("chat_seenchat"));
    }

    @Test
    public void aPickedPhotoIsUploadedAndSentAsAPhotoMessage() throws Exception {
        File file = new File(context.getCacheDir(), "pick.png");
        Bitmap bm = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bm.eraseColor(0xff336699);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MessageActivity a = openChat();
        a.binding.attachButton.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle(() -> docs("users/" + me + "/chats/" + peer + "/chats").size() == 1);

        DocumentSnapshot d = docs("users/" + me + "/chats/" + peer + "/chats").get(0);
        assertEquals("Photo", d.getString("chat_message"));
        String url = d.getString("chat_image");
        assertNotNull(url);
        assertTrue(new File(Uri.parse(url).getPath()).length() > 0);
        assertEquals(a.getString(R.string.photo_sent), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAPhotoOpensItFullScreen() throws Exception {
        seedMessage(me, peer, peer, "Photo", "file:///tmp/nok.jpg", 1_700_000_000L);
        MessageActivity a = openChat();
        settle(() -> a.adapter.getItemCount() == 1);
        rowView(a.binding.messageList, 0, R.id.left_photo).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("file:///tmp/nok.jpg", next.getStringExtra("image_url"));
        FullImageActivity full = Robolectric.buildActivity(FullImageActivity.class, next).setup().get();
        assertEquals("file:///tmp/nok.jpg", full.image.getTag());
    }

    @Test
    public void longPressCopiesTheMessageText() throws Exception {
        seedMessage(me, peer, peer, "Copy me", null, 1_700_000_000L);
        MessageActivity a = openChat();
        settle(() -> a.adapter.getItemCount() == 1);
        assertTrue(rowView(a.binding.messageList, 0, R.id.left_message).performLongClick());
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Copy me", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theChatsTabListsConversationsAndOpensOne() throws Exception {
        Map<String, Object> chat = new HashMap<>();
        chat.put("user_uid", peer);
        chat.put("user_name", "Nok");
        chat.put("chat_message", "See you");
        chat.put("chat_datesent", new Timestamp(1_700_000_000L, 0));
        chat.put("user_unread", 2L);
        db.document("users/" + me + "/chats/" + peer).set(chat);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ChatActivityRef tab = new ChatActivityRef();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        settle(() -> tab.adapter.getItemCount() == 1);
        assertEquals("Nok", ((TextView) rowView(tab.list, 0, R.id.chat_row_name)).getText());
        assertEquals("See you", ((TextView) rowView(tab.list, 0, R.id.chat_row_message)).getText());
        assertEquals("2", ((TextView) rowView(tab.list, 0, R.id.chat_row_unread)).getText());
        ((View) rowView(tab.list, 0, R.id.chat_row_name).getParent().getParent()).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(peer, next.getStringExtra("user_uid"));
    }

    @Test
    public void scrollingUpShowsOlderMessagesThanTheFirstPage() throws Exception {
        for (int i = 0; i < 60; i++) seedMessage(me, peer, i % 2 == 0 ? peer : me, "m" + i, null, 1_700_000_000L + i);
        MessageActivity a = openChat();
        settle(() -> a.adapter.getItemCount() == 50);
        RecyclerView list = a.binding.messageList;
        assertEquals("m10", a.adapter.differ.getCurrentList().get(0).getChatMessage());
        rowView(list, 49, R.id.right_message);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        list.scrollBy(0, -100000);
        settle(() -> a.adapter.getItemCount() == 60);
        assertEquals("m0", ((TextView) rowView(list, 0, R.id.left_message)).getText());
    }

    @Test
    public void aPeerWhoBlockedMeCannotBeWrittenTo() throws Exception {
        db.document("users/" + peer + "/block/" + me).set(Map.of("user_uid", me));
        MessageActivity a = openChat();
        settle(() -> a.stateReady);
        assertEquals(View.VISIBLE, a.binding.blockedText.getVisibility());
        a.binding.messageInput.setText("Hello?");
        a.binding.sendButton.performClick();
        settle(() -> false);
        assertEquals(0, docs("users/" + me + "/chats/" + peer + "/chats").size());
    }
}
