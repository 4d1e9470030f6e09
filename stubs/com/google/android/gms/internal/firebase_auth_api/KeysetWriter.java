// Stand-in for Tink's KeysetWriter.
package com.google.android.gms.internal.firebase_auth_api;

public final class KeysetWriter {
}
