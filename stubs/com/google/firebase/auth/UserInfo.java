// Stand-in for Firebase Auth's UserInfo: one provider's data of a FirebaseUser (only its provider id here).
package com.google.firebase.auth;

public interface UserInfo {
    String getProviderId();
}
