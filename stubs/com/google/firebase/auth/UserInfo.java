/*
 * Stand-in for Firebase Auth's com.google.firebase.auth.UserInfo: a user's identity at one sign-in provider.
 */
package com.google.firebase.auth;

public interface UserInfo {
    String getUid();

    String getProviderId();

    String getEmail();

    String getDisplayName();
}
