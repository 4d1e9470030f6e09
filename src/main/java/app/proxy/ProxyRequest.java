/*
 * Carries a request (URL, method code, timeout, optional body bytes and an extras bundle) across a
 * Parcel in the SafeParcel field-id layout.
 */
package app.proxy;

import app.creators.ParcelCreator;
import app.parcel.ParcelableBase;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ProxyRequest extends ParcelableBase {
    public static final Parcelable.Creator<ProxyRequest> CREATOR = new ParcelCreator(24);
    public final String url;
    public final int method;
    public final long timeout;
    public final byte[] body;
    public final Bundle extras;
    /**
     * Written under field id 1000, outside the 1 to 5 run used by the other fields.
     */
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
        // Prints only url and method; body bytes and extras never appear in the string.
        return "ProxyRequest[ url: " + this.url + ", method: " + this.method + " ]";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginObjectHeader returns the position that finishObjectHeader back-fills with the
        // object length, so every field write must sit between the two calls; the false flags skip
        // a null url, body or extras instead of writing an explicit null.
        int i2 = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.url, false);
        SafeParcelWriter.writeInt(parcel, 2, this.method);
        SafeParcelWriter.writeLong(parcel, 3, this.timeout);
        SafeParcelWriter.writeByteArray(parcel, 4, this.body, false);
        SafeParcelWriter.writeBundle(parcel, 5, this.extras, false);
        SafeParcelWriter.writeInt(parcel, 1000, this.version);
        SafeParcelWriter.finishObjectHeader(parcel, i2);
    }
}
