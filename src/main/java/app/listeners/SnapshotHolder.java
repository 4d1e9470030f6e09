/*
 * Holds one Firestore DocumentSnapshot, stored as a plain Object field.
 */
package app.listeners;

import com.google.firebase.firestore.DocumentSnapshot;

public final class SnapshotHolder{
    public final Object snapshot;
    public SnapshotHolder(final DocumentSnapshot snapshot) {
        this.snapshot = snapshot;
    }
}
