// Stand-in for Firebase Installations' FirebaseInstallations: the stored entry, the server calls (which register a
// new id and refresh at once) and the outcomes it reports.
package com.google.firebase.installations;

import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.PersistedInstallationEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FirebaseInstallations {
    public static final Object lockGenerateFid = new Object();
    public final FirebaseApp firebaseApp;
    public final PersistedInstallation c = new PersistedInstallation();
    public final Utils d = new Utils();
    public String cachedFid;
    public Exception lastError;
    public final List<PersistedInstallationEntry> reached = new ArrayList<>();

    public FirebaseInstallations(FirebaseApp app) {
        this.firebaseApp = app;
    }

    /** Fetches a new auth token for the entry. */
    public PersistedInstallationEntry c(PersistedInstallationEntry entry) throws FirebaseInstallationsException {
        return new PersistedInstallationEntry(entry.a, 4);
    }

    /** Registers the entry's id (a new one when it has none). */
    public PersistedInstallationEntry i(PersistedInstallationEntry entry) throws FirebaseInstallationsException {
        return new PersistedInstallationEntry(entry.a != null ? entry.a : UUID.randomUUID().toString(), 4);
    }

    /** Stores the entry. */
    public void f(PersistedInstallationEntry entry) {
        c.entry = entry;
    }

    /** Tells the id listeners of a changed id. */
    public void m(PersistedInstallationEntry previous, PersistedInstallationEntry updated) {
    }

    /** Keeps the registered id. */
    public void l(String fid) {
        cachedFid = fid;
    }

    /** Reports the entry to the waiting listeners. */
    public void k(PersistedInstallationEntry entry) {
        reached.add(entry);
    }

    /** Reports the failure to the waiting listeners. */
    public void j(Exception e) {
        lastError = e;
    }
}
