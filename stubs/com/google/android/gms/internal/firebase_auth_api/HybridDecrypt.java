// Stand-in for Tink's HybridDecrypt: no key here, so decrypting fails.
package com.google.android.gms.internal.firebase_auth_api;

import java.security.GeneralSecurityException;

public class HybridDecrypt {
    public byte[] decryptWithContext(byte[] ciphertext, byte[] context) throws GeneralSecurityException {
        throw new GeneralSecurityException("no key");
    }
}
