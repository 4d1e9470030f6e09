// Stand-in for Firebase Installations' Utils: a is isAuthTokenExpired, true while the entry has no id.
package com.google.firebase.installations;

import com.google.firebase.installations.local.PersistedInstallationEntry;

public class Utils {
    public boolean a(PersistedInstallationEntry entry) {
        return entry.a == null;
    }
}
