/*
 * Stand-in for play-services-auth's com.google.android.gms.auth.api.identity.SignInCredential: the Google account
 * a sign-in returned (never made here: see Identity).
 */
package com.google.android.gms.auth.api.identity;

import android.net.Uri;

public final class SignInCredential {
    private final String id;
    private final String displayName;
    private final Uri profilePictureUri;
    private final String googleIdToken;

    SignInCredential(String id, String displayName, Uri profilePictureUri, String googleIdToken) {
        this.id = id;
        this.displayName = displayName;
        this.profilePictureUri = profilePictureUri;
        this.googleIdToken = googleIdToken;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getProfilePictureUri() {
        return profilePictureUri;
    }

    public String getGoogleIdToken() {
        return googleIdToken;
    }
}
