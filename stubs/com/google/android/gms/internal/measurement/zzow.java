// Stand-in for Google Analytics' phenotype flag class zzow: the flag defaults ConfigSupplier reads.
package com.google.android.gms.internal.measurement;

public final class zzow {
    public static long zzd() { return 0L; }
    public static long zze() { return 0L; }
    public static long zzh() { return 0L; }
    public static long zzi() { return 0L; }
    public static long zzj() { return 0L; }
    public static long zzm() { return 0L; }
    public static long zzn() { return 0L; }
}
