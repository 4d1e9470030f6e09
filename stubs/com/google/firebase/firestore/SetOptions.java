/*
 * Stand-in for Firebase's com.google.firebase.firestore.SetOptions: merge() makes a set() merge into the stored
 * document instead of replacing it.
 */
package com.google.firebase.firestore;

public final class SetOptions {
    final boolean merge;

    private SetOptions(boolean merge) {
        this.merge = merge;
    }

    public static SetOptions merge() {
        return new SetOptions(true);
    }
}
