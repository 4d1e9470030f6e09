package app.proxy;

import app.creators.ParcelCreator;
import app.parcel.ParcelableBase;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.c_2;

public final class ProxyResponse extends ParcelableBase {
    public static final Parcelable.Creator<ProxyResponse> CREATOR = new ParcelCreator(25);
    public final int errorCode;
    public final PendingIntent pendingIntent;
    public final int flags;
    public final Bundle extras;
    public final byte[] payload;
    public final int version;

    public ProxyResponse(int version, int errorCode, PendingIntent pendingIntent, int flags, Bundle bundle, byte[] payload) {
        this.version = version;
        this.errorCode = errorCode;
        this.flags = flags;
        this.extras = bundle;
        this.payload = payload;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int i2 = c_2.P(parcel, 20293);
        c_2.R(parcel, 1, 4);
        parcel.writeInt(this.errorCode);
        c_2.J(parcel, 2, this.pendingIntent, i, false);
        c_2.R(parcel, 3, 4);
        parcel.writeInt(this.flags);
        c_2.C(parcel, 4, this.extras, false);
        c_2.D(parcel, 5, this.payload, false);
        c_2.R(parcel, 1000, 4);
        parcel.writeInt(this.version);
        c_2.Q(parcel, i2);
    }
}
