// Stand-in for Firebase Installations' PersistedInstallationEntry: the installation id (a) and its registration status (b).
package com.google.firebase.installations.local;

public class PersistedInstallationEntry {
    public final String a;
    public final int b;

    public PersistedInstallationEntry(String fid, int status) {
        this.a = fid;
        this.b = status;
    }
}
