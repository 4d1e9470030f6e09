/*
 * Stand-in for Firebase Auth's com.google.firebase.auth.AuthCredential: a credential to sign in or re-authenticate.
 */
package com.google.firebase.auth;

public abstract class AuthCredential {
    AuthCredential() {
    }

    public abstract String getProvider();

    public abstract String getSignInMethod();
}
