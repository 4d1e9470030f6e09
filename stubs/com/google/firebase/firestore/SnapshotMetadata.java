/*
 * Stand-in for Firebase's com.google.firebase.firestore.SnapshotMetadata: whether a snapshot came from the cache.
 */
package com.google.firebase.firestore;

public final class SnapshotMetadata {
    private final boolean fromCache;

    SnapshotMetadata(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public boolean hasPendingWrites() {
        return false;
    }
}
