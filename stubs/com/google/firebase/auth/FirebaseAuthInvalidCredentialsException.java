/*
 * Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseAuthInvalidCredentialsException: a wrong password, a badly formatted email or an invalid credential.
 */
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
