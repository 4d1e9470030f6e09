/*
 * Stand-in for Firebase's com.google.firebase.firestore.DocumentReference: a document of the in-memory
 * FirebaseFirestore stand-in, read and written by path.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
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

    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    public CollectionReference getParent() {
        return new CollectionReference(firestore, path.substring(0, path.lastIndexOf('/')));
    }

    public CollectionReference collection(String collectionPath) {
        return firestore.collection(path + "/" + FirebaseFirestore.normalize(collectionPath));
    }

    public Task<DocumentSnapshot> get() {
        return get(Source.DEFAULT);
    }

    public Task<DocumentSnapshot> get(Source source) {
        DocumentSnapshot snapshot = read(source == Source.CACHE);
        if (source == Source.CACHE && !snapshot.exists()) {
            return FirebaseFirestore.task(null, new FirebaseFirestoreException("Failed to get document from cache. "
                    + "(However, this document may exist on the server. Run again without setting source to CACHE "
                    + "to attempt to retrieve the document from the server.)", FirebaseFirestoreException.Code.UNAVAILABLE));
        }
        return FirebaseFirestore.task(snapshot, null);
    }

    public Task<Void> set(Object data) {
        return write(FirebaseFirestore.Write.SET, CustomClassMapper.toMap(data));
    }

    public Task<Void> set(Object data, SetOptions options) {
        return write(options.merge ? FirebaseFirestore.Write.MERGE : FirebaseFirestore.Write.SET,
                CustomClassMapper.toMap(data));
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

    public ListenerRegistration addSnapshotListener(final EventListener<DocumentSnapshot> listener) {
        FirebaseFirestore.Watch watch = new FirebaseFirestore.Watch() {
            Map<String, Object> last;
            boolean delivered;

            @Override
            void check() {
                final DocumentSnapshot snapshot = read(false);
                Map<String, Object> data = FirebaseFirestore.DOCS.get(path);
                if (delivered && (data == null ? last == null : data.equals(last))) {
                    return;
                }
                delivered = true;
                last = data == null ? null : CustomClassMapper.copyMap(data);
                FirebaseFirestore.post(() -> {
                    if (active) listener.onEvent(snapshot, null);
                });
            }
        };
        watch.start();
        return watch;
    }

    DocumentSnapshot read(boolean fromCache) {
        synchronized (FirebaseFirestore.DOCS) {
            Map<String, Object> data = FirebaseFirestore.DOCS.get(path);
            return new DocumentSnapshot(this, data == null ? null : CustomClassMapper.copyMap(data), fromCache);
        }
    }

    private Task<Void> write(int kind, Map<String, Object> data) {
        List<FirebaseFirestore.Write> writes = new ArrayList<>();
        writes.add(new FirebaseFirestore.Write(this, kind, data));
        return FirebaseFirestore.task(null, FirebaseFirestore.commit(Collections.unmodifiableList(writes)));
    }

    static Map<String, Object> fieldsAndValues(String field, Object value, Object[] more) {
        if (more.length % 2 != 0) {
            throw new IllegalArgumentException("Missing value in call to update().  There must be an even number of "
                    + "arguments that alternate between field names and values");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, value);
        for (int i = 0; i < more.length; i += 2) {
            data.put(String.valueOf(more[i]), more[i + 1]);
        }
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
