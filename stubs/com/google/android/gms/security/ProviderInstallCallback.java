// Stand-in for the ProviderInstaller.ProviderInstallListener handed to the install task (kind selects its use).
package com.google.android.gms.security;

public final class ProviderInstallCallback {
    public final int kind;

    public ProviderInstallCallback(int kind) {
        this.kind = kind;
    }
}
