// Stand-in for Guava Objects.equal (Firebase Auth shaded): a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzq {
    public static boolean zza(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
