// Stand-in for Google Analytics' phenotype flag class zzob.
package com.google.android.gms.internal.measurement;

public final class zzob {
    public static boolean zzd() { return false; }
}
