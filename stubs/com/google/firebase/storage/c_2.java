// Stand-in for FirebaseStorage as Storage's ListTask reaches it under R8's name: the app and the interop providers.
package com.google.firebase.storage;

import attestation.AttestationProvider;
import credentials.CredentialProvider;
import platform.AppInstance;

public class c_2 {
    public AppInstance a;

    public AttestationProvider a() {
        return null;
    }

    public CredentialProvider b() {
        return null;
    }
}
