// Stand-in for Firebase Auth's AuthCredential: an email and password, or a Google ID token (which cannot be valid
// here: no Google account on this device).
package com.google.firebase.auth;

public class AuthCredential {
    final String email;
    final String password;

    AuthCredential(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
