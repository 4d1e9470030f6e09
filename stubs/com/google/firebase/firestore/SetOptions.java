// Stand-in for Firestore's SetOptions: merge() makes a set() merge into the stored document.
package com.google.firebase.firestore;

public final class SetOptions {
    private SetOptions() {
    }

    public static SetOptions merge() {
        return new SetOptions();
    }
}
