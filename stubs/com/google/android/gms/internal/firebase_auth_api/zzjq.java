// Stand-in for Tink AndroidKeysetManager.Builder: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package com.google.android.gms.internal.firebase_auth_api;

import android.content.Context;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class zzjq {
    public void zzf(Context context, String keysetName, String prefFile) {
    }

    public void zzd(zzis template) {
    }

    public void zze(String masterKeyUri) {
    }

    public zzjs zzg() throws GeneralSecurityException, IOException {
        throw new GeneralSecurityException("Android Keystore is not available");
    }
}
