// Stand-in for Tink's HybridConfig: registering does nothing here.
package com.google.android.gms.internal.firebase_auth_api;

import java.security.GeneralSecurityException;

public final class HybridConfig {
    public static void register() throws GeneralSecurityException {
    }
}
