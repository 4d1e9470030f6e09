// Stand-in for Tink JsonKeysetWriter: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package com.google.android.gms.internal.firebase_auth_api;

import java.io.OutputStream;

public final class zzbf {
    public static zzca zza(OutputStream out) {
        return new zzca();
    }
}
