package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.chat.thaidating.Main.MainActivity;
import com.chat.thaidating.Message.FullImageActivity;
import com.chat.thaidating.Message.MessageClass;
import com.chat.thaidating.Message.MessageActivity;
import com.chat.thaidating.R;
import com.chat.thaidating.Settings.SettingsJobsTest;
import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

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
import org.robolectric.shadows.ShadowChoreographer;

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
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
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

    private File photo(String name) throws Exception {
        File file = new File(context.getCacheDir(), name);
        Bitmap bm = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bm.eraseColor(0xff336699);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void aPickedPhotoIsUploadedAndSentAsAPhotoMessage() throws Exception {
        File file = photo("pick.png");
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
    public void tappingAPhotoOpensItFullScreenWhereADoubleTapZooms() throws Exception {
        String url = Uri.fromFile(photo("nok.png")).toString();
        seedMessage(me, peer, peer, "Photo", url, 1_700_000_000L);
        MessageActivity a = openChat();
        settle(() -> a.adapter.getItemCount() == 1);
        rowView(a.binding.messageList, 0, R.id.left_photo).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("image_url"));
        FullImageActivity full = Robolectric.buildActivity(FullImageActivity.class, next).setup().get();
        settle(() -> full.image.getDrawable() != null);
        float fit = full.image.fitScale;
        long t = SystemClock.uptimeMillis();
        for (long d : new long[] {0, 120}) {
            full.image.dispatchTouchEvent(MotionEvent.obtain(t + d, t + d, MotionEvent.ACTION_DOWN, 100, 100, 0));
            full.image.dispatchTouchEvent(MotionEvent.obtain(t + d, t + d + 40, MotionEvent.ACTION_UP, 100, 100, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        float[] m = new float[9];
        full.image.getImageMatrix().getValues(m);
        assertTrue(fit > 0 && fit < 5f);
        assertEquals(5f, m[android.graphics.Matrix.MSCALE_X], 0.01f);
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

    private void seedChat(String uid, String name, long seconds) {
        Map<String, Object> chat = new HashMap<>();
        chat.put("user_uid", uid);
        chat.put("user_name", name);
        chat.put("chat_message", "See you");
        chat.put("chat_datesent", new Timestamp(seconds, 0));
        chat.put("user_unread", 2L);
        db.document("users/" + me + "/chats/" + uid).set(chat);
    }

    /** The app's tab host (where the launcher takes a signed-in user), on its Chats tab. */
    private ChatActivityRef chatsTab(int rows) throws InterruptedException {
        ShadowChoreographer.setPaused(true); // the tab host's banner animates for ever: frames only when the clock moves
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigation.setSelectedItemId(R.id.main_tab_chats);
        settle(() -> main.tabs[4] != null && ((ChatActivityRef) main.tabs[4]).adapter.getItemCount() == rows);
        return (ChatActivityRef) main.tabs[4];
    }

    /** Opens the conversation of the tab's first row, as a tap on it does. */
    private MessageActivity tapFirstRow(ChatActivityRef tab) throws InterruptedException {
        ((View) rowView(tab.list, 0, R.id.chat_row_name).getParent().getParent()).performClick();
        Intent next = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class, next).setup().get();
        settle(() -> a.senderName != null && a.optionsMenu != null);
        return a;
    }

    @Test
    public void theChatsTabListsConversationsAndOpensOne() throws Exception {
        seedChat(peer, "Nok", 1_700_000_000L);
        ChatActivityRef tab = chatsTab(1);
        assertEquals("Nok", ((TextView) rowView(tab.list, 0, R.id.chat_row_name)).getText());
        assertEquals("See you", ((TextView) rowView(tab.list, 0, R.id.chat_row_message)).getText());
        assertEquals("2", ((TextView) rowView(tab.list, 0, R.id.chat_row_unread)).getText());
        assertEquals(peer, tapFirstRow(tab).otherUserId);
    }

    @Test
    public void aDoubleTapOnTheHeaderTakesTheChatsBackToTheTop() throws Exception {
        for (int i = 0; i < 30; i++) seedChat("peer" + i, "P" + i, 1_700_000_000L + i);
        ChatActivityRef tab = chatsTab(30);
        tab.list.scrollToPosition(29);
        rowView(tab.list, 29, R.id.chat_row_name);
        assertTrue(tab.list.canScrollVertically(-1));
        View header = tab.requireView().findViewById(R.id.chats_header);
        long t = SystemClock.uptimeMillis();
        for (long d : new long[] {0, 100}) {
            header.dispatchTouchEvent(MotionEvent.obtain(t + d, t + d, MotionEvent.ACTION_DOWN, 10, 10, 0));
            header.dispatchTouchEvent(MotionEvent.obtain(t + d, t + d + 40, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        settle(() -> !tab.list.canScrollVertically(-1));
        assertFalse(tab.list.canScrollVertically(-1));
    }

    @Test
    public void theViewingItemFollowsThePremiumStateWhileTheChatIsOpen() throws Exception {
        seedChat(peer, "Nok", 1_700_000_000L);
        chatsTab(1); // the premium state follows this user
        me = SettingsJobsTest.signIn(SettingsJobsTest.fields("user_name", "Bo")).getId(); // then another signs in
        seedChat(peer, "Nok", 1_700_000_000L);
        MessageActivity a = tapFirstRow(chatsTab(1));
        String unlimited = a.getString(R.string.menu_viewing_unlimited);
        settle(() -> false);
        assertFalse(unlimited.equals(a.optionsMenu.findItem(R.id.badge).getTitle().toString()));
        db.collection("users").document(me).update("user_premium", "yes");
        settle(() -> unlimited.equals(a.optionsMenu.findItem(R.id.badge).getTitle().toString()));
        assertEquals(unlimited, a.optionsMenu.findItem(R.id.badge).getTitle().toString());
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
        // one task at a time: while the older page is diffed, each row keeps the id of the message that it shows
        for (int i = 0; i < 3000 && a.adapter.getItemCount() < 60; i++) {
            if (shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero()) Thread.sleep(5);
            else shadowOf(Looper.getMainLooper()).runOneTask();
            List<MessageClass> shown = a.adapter.differ.getCurrentList();
            for (int p = 0; p < shown.size(); p++) {
                assertEquals(MessageKeys.stableId(MessageKeys.keyOf(shown.get(p))), a.adapter.getItemId(p));
            }
        }
        settle(() -> a.adapter.getItemCount() == 60);
        assertEquals("m0", ((TextView) rowView(list, 0, R.id.left_message)).getText());
    }

    @Test
    public void aMessageArrivingWhileTheChatIsOpenDoesNotCountAsUnread() throws Exception {
        MessageActivity a = openChat();
        // the peer's device sends it
        new ChatRepository(context).sendMessage(peer, me, "Still there?", null, "Nok", null, "Ann", null, null, null);
        settle(() -> a.adapter.getItemCount() == 1);
        DocumentReference summary = db.document("users/" + me + "/chats/" + peer);
        assertEquals(0L, (long) await(summary.get()).getLong("user_unread"));
    }

    @Test
    public void deletingTheConversationKeepsThePeersPhotoAndLeavesNoCache() throws Exception {
        StorageReference ref = FirebaseStorage.getInstance().getReference().child("chat_images/" + peer + "/p.jpg");
        await(ref.putBytes(new byte[] {1, 2, 3}));
        String url = await(ref.getDownloadUrl()).toString();
        seedMessage(me, peer, peer, "Photo", url, 1_700_000_000L);
        seedMessage(me, peer, me, "Nice", null, 1_700_000_060L);
        seedMessage(peer, me, peer, "Photo", url, 1_700_000_000L);
        MessageActivity a = openChat();
        File cacheDir = a.adapter.diskCache.indexFile.getParentFile();
        settle(() -> a.adapter.getItemCount() == 2 && a.adapter.diskCache.indexFile.exists());
        shadowOf(a).clickMenuItem(R.id.delete_chat);
        settle(a::isFinishing);
        assertTrue(a.isFinishing());
        assertEquals(0, docs("users/" + me + "/chats/" + peer + "/chats").size());
        assertEquals(url, docs("users/" + peer + "/chats/" + me + "/chats").get(0).getString("chat_image"));
        assertEquals(3, new File(Uri.parse(url).getPath()).length());
        assertFalse(cacheDir.exists());
    }

    @Test
    public void aBlockEitherWayStopsSending() throws Exception {
        for (String block : new String[] {"users/" + peer + "/block/" + me, "users/" + me + "/block/" + peer}) {
            db.document(block).set(Map.of("user_uid", "x"));
            MessageActivity a = openChat();
            settle(() -> a.stateReady);
            assertEquals(View.VISIBLE, a.binding.blockedText.getVisibility());
            a.binding.messageInput.setText("Hello?");
            a.binding.sendButton.performClick();
            settle(() -> false);
            assertEquals(0, docs("users/" + me + "/chats/" + peer + "/chats").size());
            db.document(block).delete();
        }
    }
}
