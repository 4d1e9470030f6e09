// Stand-in for Firebase Installations' PersistedInstallation: the stored entry (t reads it).
package com.google.firebase.installations.local;

public class PersistedInstallation {
    public PersistedInstallationEntry entry = new PersistedInstallationEntry(null, 1);

    public PersistedInstallationEntry t() {
        return entry;
    }
}
