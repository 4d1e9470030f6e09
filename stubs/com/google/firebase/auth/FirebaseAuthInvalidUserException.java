// Stand-in for Firebase Auth's FirebaseAuthInvalidUserException: no account for the email, or it was deleted.
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    public FirebaseAuthInvalidUserException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
