// Stand-in for Tink's RegistryConfiguration (the primitive registry).
package com.google.android.gms.internal.firebase_auth_api;

public final class RegistryConfiguration {
    public static Object getConfiguration() {
        return new RegistryConfiguration();
    }
}
