// Stand-in for Tink's AndroidKeysetManager and its KeysetHandle (one class here).
package com.google.android.gms.internal.firebase_auth_api;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class AndroidKeysetManager {
    public AndroidKeysetManager getKeysetHandle() {
        return this;
    }

    public AndroidKeysetManager getPublicKeysetHandle() throws GeneralSecurityException {
        return this;
    }

    public void writeNoSecret(KeysetWriter writer) throws GeneralSecurityException, IOException {
    }

    public Object getPrimitive(Object registry, Class primitive) throws GeneralSecurityException {
        throw new GeneralSecurityException("no key");
    }
}
