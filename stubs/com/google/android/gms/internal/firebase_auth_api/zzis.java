// Stand-in for Tink key template: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzis {
    public static final zzis zza = new zzis();
}
