// Stand-in for Tink HybridConfig: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package com.google.android.gms.internal.firebase_auth_api;

import java.security.GeneralSecurityException;

public final class zzin {
    public static void zza() throws GeneralSecurityException {
    }
}
