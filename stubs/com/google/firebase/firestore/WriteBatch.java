// Stand-in for Firestore's WriteBatch: writes applied together (all or none) by commit().
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WriteBatch {
    private final List<FirebaseFirestore.Write> writes = new ArrayList<>();

    WriteBatch() {
    }

    public WriteBatch set(DocumentReference ref, Object data) {
        return add(ref, FirebaseFirestore.Write.SET, CustomClassMapper.toMap(data));
    }

    public WriteBatch set(DocumentReference ref, Object data, SetOptions options) {
        return add(ref, FirebaseFirestore.Write.MERGE, CustomClassMapper.toMap(data));
    }

    public WriteBatch update(DocumentReference ref, Map<String, Object> data) {
        return add(ref, FirebaseFirestore.Write.UPDATE, new LinkedHashMap<>(data));
    }

    public WriteBatch update(DocumentReference ref, String field, Object value, Object... moreFieldsAndValues) {
        return add(ref, FirebaseFirestore.Write.UPDATE, DocumentReference.fieldsAndValues(field, value, moreFieldsAndValues));
    }

    public WriteBatch delete(DocumentReference ref) {
        return add(ref, FirebaseFirestore.Write.DELETE, null);
    }

    public Task<Void> commit() {
        return FirebaseFirestore.task(null, FirebaseFirestore.commit(writes));
    }

    private WriteBatch add(DocumentReference ref, int kind, Map<String, Object> data) {
        writes.add(new FirebaseFirestore.Write(ref, kind, data));
        return this;
    }
}
