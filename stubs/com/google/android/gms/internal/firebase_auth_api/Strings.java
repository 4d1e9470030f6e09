// Stand-in for Guava's Strings (shaded in Firebase Auth).
package com.google.android.gms.internal.firebase_auth_api;

public final class Strings {
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
