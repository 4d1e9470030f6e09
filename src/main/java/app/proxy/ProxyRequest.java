package app.proxy;

import app.creators.ParcelCreator;
import app.parcel.ParcelableBase;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.c_2;

public final class ProxyRequest extends ParcelableBase {
    public static final Parcelable.Creator<ProxyRequest> CREATOR = new ParcelCreator(24);
    public final String url;
    public final int method;
    public final long timeout;
    public final byte[] body;
    public final Bundle extras;
    public final int version;

    public ProxyRequest(int version, String url, int method, long timeout, byte[] body, Bundle bundle) {
        this.version = version;
        this.url = url;
        this.method = method;
        this.timeout = timeout;
        this.body = body;
        this.extras = bundle;
    }

    @Override
    public final String toString() {
        return "ProxyRequest[ url: " + this.url + ", method: " + this.method + " ]";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int i2 = c_2.P(parcel, 20293);
        c_2.K(parcel, 1, this.url, false);
        c_2.R(parcel, 2, 4);
        parcel.writeInt(this.method);
        c_2.R(parcel, 3, 8);
        parcel.writeLong(this.timeout);
        c_2.D(parcel, 4, this.body, false);
        c_2.C(parcel, 5, this.extras, false);
        c_2.R(parcel, 1000, 4);
        parcel.writeInt(this.version);
        c_2.Q(parcel, i2);
    }
}
