// Stand-in for FirebaseStorage as Storage's list task reaches it (kept apart from the working FirebaseStorage
// stand-in): its app (a) and the interop providers (a() App Check, b() Auth).
package com.google.firebase.storage;

import attestation.AttestationProvider;
import credentials.CredentialProvider;
import platform.AppInstance;

public class InternalStorage {
    public AppInstance a;

    public AttestationProvider a() {
        return null;
    }

    public CredentialProvider b() {
        return null;
    }
}
