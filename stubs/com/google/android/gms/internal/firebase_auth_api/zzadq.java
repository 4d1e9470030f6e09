// Stand-in for Firebase Auth reCAPTCHA config response: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzadq {
    public String keyPath;

    public String zzb() {
        return keyPath;
    }
}
