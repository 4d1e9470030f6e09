// Stand-in for Tink primitive registry: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzlv {
    public static Object zza() {
        return new zzlv();
    }
}
