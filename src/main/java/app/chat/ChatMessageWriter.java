package app.chat;

import app.common.FirestoreRepository;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

/**
 * The chat's message writer: writes a message into the sender's copy of the conversation, with retries;
 * repository is the one whose handler runs the retries.
 */
public final class ChatMessageWriter {
    public final FirebaseFirestore firestore;
    public final FirestoreRepository repository;

    public ChatMessageWriter(FirebaseFirestore firestore, FirestoreRepository repository) {
        this.firestore = firestore;
        this.repository = repository;
    }

    /** Writes data to users/{me}/chats/{other}/chats/{new id}; then onSuccess, or after 3 retries onFailure. */
    public void write(String me, String other, Map data, Runnable onSuccess, Runnable onFailure) {
        DocumentReference ref = firestore.collection("users").document(me).collection("chats").document(other)
                .collection("chats").document();
        new BackgroundTask(this, ref, data, onSuccess, onFailure, 0, 1).run();
    }
}
