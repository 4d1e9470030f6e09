// Stand-in for Guava CharMatcher (Firebase Auth shaded): a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzj {
    public final char c;

    public zzj(char c) {
        this.c = c;
    }

    public static zzj zzb(char c) {
        return new zzj(c);
    }
}
