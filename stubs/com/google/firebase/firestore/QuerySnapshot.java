// Stand-in for Firestore's QuerySnapshot: the documents a query found, in the query's order.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {
    private final List<QueryDocumentSnapshot> documents;
    private final List<DocumentChange> changes;

    QuerySnapshot(List<QueryDocumentSnapshot> documents, List<QueryDocumentSnapshot> previous) {
        this.documents = documents;
        this.changes = new ArrayList<>();
        List<String> before = new ArrayList<>(), after = new ArrayList<>();
        for (QueryDocumentSnapshot d : previous) before.add(d.getId());
        for (QueryDocumentSnapshot d : documents) after.add(d.getId());
        for (int i = 0; i < previous.size(); i++) {
            if (!after.contains(before.get(i))) {
                changes.add(new DocumentChange(DocumentChange.Type.REMOVED, previous.get(i), i, -1));
            }
        }
        for (int i = 0; i < documents.size(); i++) {
            int old = before.indexOf(after.get(i));
            if (old < 0) changes.add(new DocumentChange(DocumentChange.Type.ADDED, documents.get(i), -1, i));
            else if (!previous.get(old).equals(documents.get(i))) {
                changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, documents.get(i), old, i));
            }
        }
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
}
