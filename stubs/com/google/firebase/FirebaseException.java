/*
 * Stand-in for Firebase's com.google.firebase.FirebaseException (firebase-common): the base of the Firebase
 * exceptions the other stand-ins throw.
 */
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }

    public FirebaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
