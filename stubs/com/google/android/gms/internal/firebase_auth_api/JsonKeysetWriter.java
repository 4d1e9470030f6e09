// Stand-in for Tink's JsonKeysetWriter.
package com.google.android.gms.internal.firebase_auth_api;

import java.io.OutputStream;

public final class JsonKeysetWriter {
    public static KeysetWriter withOutputStream(OutputStream out) {
        return new KeysetWriter();
    }
}
