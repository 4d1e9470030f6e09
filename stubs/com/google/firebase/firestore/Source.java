/*
 * Stand-in for Firebase's com.google.firebase.firestore.Source: where a get() reads from. The in-memory stand-in
 * holds every document locally; a CACHE read of a missing document fails, as the real one does.
 */
package com.google.firebase.firestore;

public enum Source {
    DEFAULT, SERVER, CACHE
}
