// Stand-in for Firebase Auth's GoogleAuthProvider: a Google credential, refused by the FirebaseAuth stand-in.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(null, null);
    }
}
