/*
 * Wraps Firestore access for the chat screen: profile lookup, marking messages seen in bulk, and
 * sending messages. The constructor builds a private FirestoreRepository whose client is a
 * ChatMessageWriter and whose executor is a single named thread. It also makes sure the static
 * ProfileCache preferences are open. loadProfile answers from those preferences when it can and
 * otherwise defers to a CacheWarmTask on the shared repository. sendMessage builds the Firestore
 * field map and gives it to the writer along with success and failure tasks.
 */
package app.chat;

import app.cache.ProfileCache;
import app.common.FirestoreRepository;
import app.listeners.CacheWarmTask;
import app.listeners.NamedThreadFactory;
import app.shared.RepositoryHolder;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.WriteBatch;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

/**
 * Handles Firestore data operations for MessageActivity chat.
 *
 * Owns: loadProfile (served from the on-disk ProfileCache when present), markAllSeen, sendMessage.
 */
public final class ChatRepository {

    public ListenerRegistration listenerRegistration;
    public final FirestoreRepository sharedRepository;
    public final FirestoreRepository localRepository;
    public final FirebaseFirestore firestore;
    public final Handler handler;

    public ChatRepository(Context context) {
        this.sharedRepository = RepositoryHolder.instance;
        this.localRepository = new FirestoreRepository(9);
        this.firestore = FirebaseFirestore.getInstance();

        // Client and executor are set under a lock on the repository and only when still null, so
        // existing values are kept.
        synchronized (localRepository) {
            if (localRepository.client == null)
                localRepository.client = new ChatMessageWriter(firestore, localRepository);
            if (localRepository.executor == null)
                localRepository.executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(5));
        }
        this.handler = (Handler) localRepository.mainHandler;
        // ProfileCache.prefs is static, so the first context to arrive opens it and later
        // instances reuse it.
        if (ProfileCache.prefs == null) {
            ProfileCache.prefs = context.getSharedPreferences("profile_cache", Context.MODE_PRIVATE);
        }
    }

    // ─── Profile ──────────────────────────────────────────────────────────────

    public void loadProfile(String uid, ResultCallback callback) {
        // A null uid skips the cache check and goes straight to the background task.
        if (uid != null) {
            SharedPreferences prefs = ProfileCache.prefs;
            // A hit is decided by the "pt_" key alone, so the "pn_" name can still be null.
            // Example: a stored "pt_abc" of "__none__" gives a ProfileValue with a null path. The
            // callback then runs synchronously on the caller's thread.
            if (prefs != null && prefs.contains("pt_" + uid)) {
                String cachedName = prefs.getString("pn_" + uid, null);
                String cachedPath = prefs.getString("pt_" + uid, null);
                if ("__none__".equals(cachedPath)) cachedPath = null;
                callback.onSuccess(new ProfileValue(cachedName, cachedPath, null));
                return;
            }
        }
        // A cache miss is resolved asynchronously through the shared repository rather than on the
        // calling thread.
        sharedRepository.submit(new CacheWarmTask(this, uid, callback, 22), 8);
    }

    // ─── Mark Seen ────────────────────────────────────────────────────────────

    /**
     * Marks all messages in the snapshot as seen.
     * Does a synchronous Tasks.await() on a Firestore batch — must be called on background.
     */
    public void markAllSeen(QuerySnapshot snapshot) throws ExecutionException, InterruptedException {
        // All updates go into one batch and commit together; an empty snapshot commits an empty
        // batch.
        WriteBatch batch = firestore.batch();
        for (DocumentSnapshot doc : snapshot) {
            batch.update(doc.getReference(), "chat_seenchat", "yes");
        }
        // Tasks.await blocks until the commit finishes and wraps a commit failure in
        // ExecutionException. Calling it on the main thread throws IllegalStateException.
        Tasks.await(batch.commit());
    }

    // ─── Send ─────────────────────────────────────────────────────────────────

    /**
     * Sends a message (text or image).
     */
    public void sendMessage(String currentUserId, String otherId, String text, String imageUrl,
                            String senderName, String senderPhoto, String receiverName, String receiverPhoto,
                            Runnable onSuccess, Runnable onFailure) {
        // The capacity of 8 covers the at most seven fields put below.
        Map<String, Object> data = new HashMap<>(8);
        // The date comes from the Firestore server, not the device clock. chat_seenchat starts at
        // "no" and is later flipped to "yes" by markAllSeen.
        data.put("chat_datesent", FieldValue.serverTimestamp());
        data.put("chat_sender", currentUserId);
        data.put("chat_receiver", otherId);
        data.put("chat_message", text);
        data.put("chat_seenchat", "no");
        data.put("user_unread", "0");
        // chat_image is present only for image messages. The map then goes to
        // ChatMessageWriter.write: ChatSendTask carries every argument for the success path, and a
        // CacheWarmTask wraps onFailure.
        if (imageUrl != null) data.put("chat_image", imageUrl);

        ((ChatMessageWriter) localRepository.client).write(currentUserId, otherId, data,
                new ChatSendTask(this, onSuccess, onFailure, currentUserId, otherId, data,
                        text, imageUrl, senderName, senderPhoto, receiverName, receiverPhoto, 0),
                new CacheWarmTask(this, onFailure, imageUrl, 23));
    }
}
