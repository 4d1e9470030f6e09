package com.chat.thaidating.Reports;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;

/** The support tickets: supports/{id} (written by Settings.SupportActivity). */
public final class SupportRepository {

    public final FirebaseFirestore firestore;

    public SupportRepository(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public CollectionReference tickets() {
        return firestore.collection("supports");
    }
}
