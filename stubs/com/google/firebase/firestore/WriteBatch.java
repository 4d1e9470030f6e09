/*
 * Stand-in for Firebase's com.google.firebase.firestore.WriteBatch: writes gathered and applied together to the
 * in-memory FirebaseFirestore stand-in by commit() (all or none).
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WriteBatch {
    private final FirebaseFirestore firestore;
    private final List<FirebaseFirestore.Write> writes = new ArrayList<>();
    private boolean committed;

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public WriteBatch set(DocumentReference ref, Object data) {
        return add(new FirebaseFirestore.Write(ref, FirebaseFirestore.Write.SET, CustomClassMapper.toMap(data)));
    }

    public WriteBatch set(DocumentReference ref, Object data, SetOptions options) {
        return add(new FirebaseFirestore.Write(ref, options.merge ? FirebaseFirestore.Write.MERGE
                : FirebaseFirestore.Write.SET, CustomClassMapper.toMap(data)));
    }

    public WriteBatch update(DocumentReference ref, Map<String, Object> data) {
        return add(new FirebaseFirestore.Write(ref, FirebaseFirestore.Write.UPDATE, new LinkedHashMap<>(data)));
    }

    public WriteBatch update(DocumentReference ref, String field, Object value, Object... moreFieldsAndValues) {
        return add(new FirebaseFirestore.Write(ref, FirebaseFirestore.Write.UPDATE,
                DocumentReference.fieldsAndValues(field, value, moreFieldsAndValues)));
    }

    public WriteBatch delete(DocumentReference ref) {
        return add(new FirebaseFirestore.Write(ref, FirebaseFirestore.Write.DELETE, null));
    }

    public Task<Void> commit() {
        check();
        committed = true;
        return FirebaseFirestore.task(null, FirebaseFirestore.commit(writes));
    }

    private WriteBatch add(FirebaseFirestore.Write write) {
        check();
        writes.add(write);
        return this;
    }

    private void check() {
        if (committed) {
            throw new IllegalStateException("A write batch can no longer be used after commit() has been called.");
        }
    }
}
