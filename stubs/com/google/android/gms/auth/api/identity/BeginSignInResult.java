// Stand-in for play-services-auth's BeginSignInResult: the account chooser to launch (never made here: see Identity).
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;

public final class BeginSignInResult {
    private BeginSignInResult() {
    }

    public PendingIntent getPendingIntent() {
        return null;
    }
}
