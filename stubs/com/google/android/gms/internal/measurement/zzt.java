// Stand-in for a measurement-internal value wrapper (zzt)
package com.google.android.gms.internal.measurement;

public class zzt {
    public final Object data;

    public zzt(Object data) {
        this.data = data;
    }
}
