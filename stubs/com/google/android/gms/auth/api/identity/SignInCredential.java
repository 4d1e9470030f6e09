// Stand-in for play-services-auth's SignInCredential: the Google account a sign-in gives (never, here: see Identity).
package com.google.android.gms.auth.api.identity;

public final class SignInCredential {
    private SignInCredential() {
    }

    public String getId() {
        return null;
    }

    public String getGoogleIdToken() {
        return null;
    }
}
