// Stand-in for com.google.android.gms.common.internal.safeparcel.SafeParcelWriter (R8 merged it into this name):
// field headers (id and length) around the values a SafeParcelable writes.
package com.bumptech.glide;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class c_2 {

    /** beginObjectHeader */
    public static int P(Parcel parcel, int id) {
        return begin(parcel, id);
    }

    /** finishObjectHeader / finishVariableData */
    public static void Q(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** writeHeader */
    public static void R(Parcel parcel, int id, int size) {
        parcel.writeInt(id | (size << 16));
    }

    /** writeString */
    public static void K(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) R(parcel, id, 0);
            return;
        }
        int start = begin(parcel, id);
        parcel.writeString(value);
        Q(parcel, start);
    }

    /** writeByteArray */
    public static void D(Parcel parcel, int id, byte[] value, boolean writeNull) {
        if (value == null) {
            if (writeNull) R(parcel, id, 0);
            return;
        }
        int start = begin(parcel, id);
        parcel.writeByteArray(value);
        Q(parcel, start);
    }

    /** writeBundle */
    public static void C(Parcel parcel, int id, Bundle value, boolean writeNull) {
        if (value == null) {
            if (writeNull) R(parcel, id, 0);
            return;
        }
        int start = begin(parcel, id);
        parcel.writeBundle(value);
        Q(parcel, start);
    }

    /** writeParcelable */
    public static void J(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            if (writeNull) R(parcel, id, 0);
            return;
        }
        int start = begin(parcel, id);
        value.writeToParcel(parcel, flags);
        Q(parcel, start);
    }

    private static int begin(Parcel parcel, int id) {
        parcel.writeInt(id | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }
}
