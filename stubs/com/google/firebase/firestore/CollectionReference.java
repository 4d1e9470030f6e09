/*
 * Stand-in for Firebase's com.google.firebase.firestore.CollectionReference: a collection of the in-memory
 * FirebaseFirestore stand-in (a Query over its documents); add() and document() give auto ids.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

public final class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    public String getId() {
        return collectionPath.substring(collectionPath.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return collectionPath;
    }

    public DocumentReference getParent() {
        int slash = collectionPath.lastIndexOf('/');
        return slash < 0 ? null : new DocumentReference(firestore, collectionPath.substring(0, slash));
    }

    public DocumentReference document() {
        return document(FirebaseFirestore.autoId());
    }

    public DocumentReference document(String documentPath) {
        return firestore.document(collectionPath + "/" + FirebaseFirestore.normalize(documentPath));
    }

    public Task<DocumentReference> add(Object data) {
        DocumentReference ref = document();
        java.util.List<FirebaseFirestore.Write> writes = new java.util.ArrayList<>();
        writes.add(new FirebaseFirestore.Write(ref, FirebaseFirestore.Write.SET, CustomClassMapper.toMap(data)));
        Exception error = FirebaseFirestore.commit(writes);
        return FirebaseFirestore.task(error == null ? ref : null, error);
    }
}
