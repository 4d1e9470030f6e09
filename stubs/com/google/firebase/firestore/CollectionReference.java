// Stand-in for Firestore's CollectionReference: a collection of the in-memory stand-in; document()/add() give auto ids.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.Collections;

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

    public DocumentReference document() {
        return document(FirebaseFirestore.autoId());
    }

    public DocumentReference document(String documentPath) {
        return firestore.document(collectionPath + "/" + FirebaseFirestore.normalize(documentPath));
    }

    public Task<DocumentReference> add(Object data) {
        DocumentReference ref = document();
        Exception error = FirebaseFirestore.commit(Collections.singletonList(
                new FirebaseFirestore.Write(ref, FirebaseFirestore.Write.SET, CustomClassMapper.toMap(data))));
        return FirebaseFirestore.task(error == null ? ref : null, error);
    }
}
