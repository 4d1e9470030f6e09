package com.google.android.gms.common.internal;

import app.chat.BackgroundTask;
import app.common.FirestoreRepository;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

/**
 * The chat's message writer (the app's own class, kept under its recovered name): writes a message into the
 * sender's copy of the conversation, with retries; c is the repository whose handler runs the retries.
 */
public final class A_2 {
    public final FirebaseFirestore firestore;
    public final Object c;

    public A_2(FirebaseFirestore firestore, FirestoreRepository repository) {
        this.firestore = firestore;
        this.c = repository;
    }

    /** Writes data to users/{me}/chats/{other}/chats/{new id}; then onSuccess, or after 3 retries onFailure. */
    public void o(String me, String other, Map data, Runnable onSuccess, Runnable onFailure) {
        DocumentReference ref = firestore.collection("users").document(me).collection("chats").document(other)
                .collection("chats").document();
        new BackgroundTask(this, ref, data, onSuccess, onFailure, 0, 1).run();
    }
}
