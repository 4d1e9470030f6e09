// Stand-in for Firestore's Source: the stand-in holds every document locally; a CACHE get of a missing one fails.
package com.google.firebase.firestore;

public enum Source {
    DEFAULT, SERVER, CACHE
}
