// Stand-in for Tink's key template of the hybrid keyset that Firebase Auth keeps.
package com.google.android.gms.internal.firebase_auth_api;

public final class KeyTemplates {
    public static final KeyTemplates HYBRID_KEY_TEMPLATE = new KeyTemplates();
}
