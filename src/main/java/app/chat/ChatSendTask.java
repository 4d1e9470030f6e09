package app.chat;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs once the sender's copy of a message is written: writes the receiver's copy
 * (users/{other}/chats/{me}/chats) and both conversation summaries (users/{a}/chats/{b}: the peer's uid, name and
 * photo, the last message and its time, the unread count), then posts onSuccess on the main thread, or onFailure when the
 * writes fail.
 */
public final class ChatSendTask implements Runnable {
    public final ChatRepository repository;
    public final Runnable onSuccess, onFailure;
    public final String me, other;
    public final Map data;
    public final String text, imageUrl, senderName, senderPhoto, receiverName, receiverPhoto;
    public final int kind;

    public ChatSendTask(ChatRepository repository, Runnable onSuccess, Runnable onFailure, String me, String other, Map data, String text,
                        String imageUrl, String senderName, String senderPhoto, String receiverName,
                        String receiverPhoto, int kind) {
        this.repository = repository;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.me = me;
        this.other = other;
        this.data = data;
        this.text = text;
        this.imageUrl = imageUrl;
        this.senderName = senderName;
        this.senderPhoto = senderPhoto;
        this.receiverName = receiverName;
        this.receiverPhoto = receiverPhoto;
        this.kind = kind;
    }

    @Override
    public void run() {
        FirebaseFirestore db = repository.firestore;
        DocumentReference myChat = db.collection("users").document(me).collection("chats").document(other);
        DocumentReference theirChat = db.collection("users").document(other).collection("chats").document(me);
        WriteBatch batch = db.batch();
        batch.set(theirChat.collection("chats").document(), data);
        batch.set(myChat, summary(other, receiverName, receiverPhoto, 0), SetOptions.merge());
        batch.set(theirChat, summary(me, senderName, senderPhoto, 1), SetOptions.merge());
        batch.commit().addOnCompleteListener(t -> {
            Runnable next = t.isSuccessful() ? onSuccess : onFailure;
            if (next != null) repository.handler.post(next);
        });
    }

    public Map<String, Object> summary(String uid, String name, String photo, int unread) {
        Map<String, Object> m = new HashMap<>();
        m.put("user_uid", uid);
        if (name != null) m.put("user_name", name);
        if (photo != null) m.put("user_image", photo);
        m.put("chat_message", text);
        m.put("chat_datesent", FieldValue.serverTimestamp());
        m.put("user_unread", unread == 0 ? (Object) 0L : FieldValue.increment(unread));
        return m;
    }
}
