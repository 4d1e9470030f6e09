// Stand-in for Firestore's DocumentReference: a document of the in-memory FirebaseFirestore stand-in.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public CollectionReference collection(String collectionPath) {
        return firestore.collection(path + "/" + FirebaseFirestore.normalize(collectionPath));
    }

    public Task<DocumentSnapshot> get() {
        return get(Source.DEFAULT);
    }

    public Task<DocumentSnapshot> get(Source source) {
        DocumentSnapshot snapshot = read();
        if (source == Source.CACHE && !snapshot.exists()) {
            return FirebaseFirestore.task(null, new FirebaseFirestoreException("Failed to get document from cache.",
                    FirebaseFirestoreException.Code.UNAVAILABLE));
        }
        return FirebaseFirestore.task(snapshot, null);
    }

    public Task<Void> set(Object data) {
        return write(FirebaseFirestore.Write.SET, CustomClassMapper.toMap(data));
    }

    public Task<Void> set(Object data, SetOptions options) {
        return write(FirebaseFirestore.Write.MERGE, CustomClassMapper.toMap(data));
    }

    public Task<Void> update(Map<String, Object> data) {
        return write(FirebaseFirestore.Write.UPDATE, new LinkedHashMap<>(data));
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        return write(FirebaseFirestore.Write.UPDATE, fieldsAndValues(field, value, moreFieldsAndValues));
    }

    public Task<Void> delete() {
        return write(FirebaseFirestore.Write.DELETE, null);
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        FirebaseFirestore.Watch watch = new FirebaseFirestore.Watch() {
            DocumentSnapshot last;

            @Override
            void check() {
                DocumentSnapshot now = read();
                if (now.equals(last)) return;
                last = now;
                FirebaseFirestore.post(() -> {
                    if (active) listener.onEvent(now, null);
                });
            }
        };
        watch.start();
        return watch;
    }

    DocumentSnapshot read() {
        synchronized (FirebaseFirestore.DOCS) {
            Map<String, Object> data = FirebaseFirestore.DOCS.get(path);
            return new DocumentSnapshot(this, data == null ? null : CustomClassMapper.copyMap(data));
        }
    }

    private Task<Void> write(int kind, Map<String, Object> data) {
        return FirebaseFirestore.task(null, FirebaseFirestore.commit(
                Collections.singletonList(new FirebaseFirestore.Write(this, kind, data))));
    }

    static Map<String, Object> fieldsAndValues(String field, Object value, Object[] more) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, value);
        for (int i = 0; i + 1 < more.length; i += 2) data.put(String.valueOf(more[i]), more[i + 1]);
        return data;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
