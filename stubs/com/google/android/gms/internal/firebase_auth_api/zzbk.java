// Stand-in for Tink HybridDecrypt: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package com.google.android.gms.internal.firebase_auth_api;

import java.security.GeneralSecurityException;

public class zzbk {
    public byte[] zza(byte[] ciphertext, byte[] context) throws GeneralSecurityException {
        throw new GeneralSecurityException("no key");
    }
}
