/*
 * Stand-in for Firebase's com.google.firebase.firestore.QuerySnapshot: the documents a query found in the
 * in-memory FirebaseFirestore stand-in, in the query's order.
 */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {
    private final Query query;
    private final List<QueryDocumentSnapshot> documents;
    private final List<DocumentChange> changes;
    private final SnapshotMetadata metadata;

    QuerySnapshot(Query query, List<QueryDocumentSnapshot> documents, List<DocumentChange> changes, boolean fromCache) {
        this.query = query;
        this.documents = Collections.unmodifiableList(documents);
        this.changes = Collections.unmodifiableList(changes);
        this.metadata = new SnapshotMetadata(fromCache);
    }

    public Query getQuery() {
        return query;
    }

    public SnapshotMetadata getMetadata() {
        return metadata;
    }

    public List<DocumentSnapshot> getDocuments() {
        return new ArrayList<DocumentSnapshot>(documents);
    }

    public List<DocumentChange> getDocumentChanges() {
        return changes;
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public int size() {
        return documents.size();
    }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        return documents.iterator();
    }

    public <T> List<T> toObjects(Class<T> clazz) {
        List<T> list = new ArrayList<>(documents.size());
        for (QueryDocumentSnapshot d : documents) {
            list.add(d.toObject(clazz));
        }
        return list;
    }
}
