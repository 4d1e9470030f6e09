// Stand-in for Google Analytics' phenotype flag class zzoh.
package com.google.android.gms.internal.measurement;

public final class zzoh {
    public static boolean zzd() { return false; }
}
