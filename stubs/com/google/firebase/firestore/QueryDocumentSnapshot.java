/*
 * Stand-in for Firebase's com.google.firebase.firestore.QueryDocumentSnapshot: a document of a query result
 * (always existing).
 */
package com.google.firebase.firestore;

import java.util.Map;

public final class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(DocumentReference reference, Map<String, Object> data, boolean fromCache) {
        super(reference, data, fromCache);
    }

    @Override
    public Map<String, Object> getData() {
        return super.getData();
    }

    @Override
    public <T> T toObject(Class<T> valueType) {
        return super.toObject(valueType);
    }
}
