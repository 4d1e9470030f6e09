/*
 * Stand-in for play-services-auth's com.google.android.gms.auth.api.identity.SignInClient (Google One Tap sign-in);
 * see Identity: with no Google account on the device it always fails.
 */
package com.google.android.gms.auth.api.identity;

import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public interface SignInClient {
    Task<BeginSignInResult> beginSignIn(BeginSignInRequest request);

    SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException;

    Task<Void> signOut();
}
