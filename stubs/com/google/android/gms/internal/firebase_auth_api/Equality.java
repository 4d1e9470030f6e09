// Stand-in for Guava's Objects.equal (shaded in Firebase Auth).
package com.google.android.gms.internal.firebase_auth_api;

public final class Equality {
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
