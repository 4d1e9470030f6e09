// Stand-in for Tink AndroidKeysetManager / KeysetHandle: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package com.google.android.gms.internal.firebase_auth_api;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class zzjs {
    public zzjs zza() {
        return this;
    }

    public zzjs zzb() throws GeneralSecurityException {
        return this;
    }

    public void zzg(zzca writer) throws GeneralSecurityException, IOException {
    }

    public Object zze(Object registry, Class primitive) throws GeneralSecurityException {
        throw new GeneralSecurityException("no key");
    }
}
