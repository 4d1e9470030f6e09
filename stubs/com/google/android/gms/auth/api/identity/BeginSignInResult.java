/*
 * Stand-in for play-services-auth's com.google.android.gms.auth.api.identity.BeginSignInResult: the account chooser
 * to launch (never made here: see Identity).
 */
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;

public final class BeginSignInResult {
    private final PendingIntent pendingIntent;

    BeginSignInResult(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }
}
