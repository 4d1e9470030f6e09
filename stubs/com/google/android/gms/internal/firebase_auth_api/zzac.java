// Stand-in for Guava Strings (Firebase Auth shaded): a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzac {
    public static boolean zzd(String s) {
        return s == null || s.isEmpty();
    }
}
