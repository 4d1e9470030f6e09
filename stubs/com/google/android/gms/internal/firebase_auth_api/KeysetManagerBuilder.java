// Stand-in for Tink's AndroidKeysetManager.Builder: the Android Keystore is not available here, so building fails.
package com.google.android.gms.internal.firebase_auth_api;

import android.content.Context;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class KeysetManagerBuilder {
    public void withSharedPref(Context context, String keysetName, String prefFile) {
    }

    public void withKeyTemplate(KeyTemplates template) {
    }

    public void withMasterKeyUri(String masterKeyUri) {
    }

    public AndroidKeysetManager buildKeysetManager() throws GeneralSecurityException, IOException {
        throw new GeneralSecurityException("Android Keystore is not available");
    }
}
