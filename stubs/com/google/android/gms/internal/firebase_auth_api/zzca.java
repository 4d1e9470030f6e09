// Stand-in for Tink KeysetWriter: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzca {
}
