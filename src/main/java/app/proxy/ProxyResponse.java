/*
 * Mirrors ProxyRequest's SafeParcel layout for a reply: an error code, an optional PendingIntent,
 * flags, an extras bundle and payload bytes, with the version under id 1000.
 */
package app.proxy;

import app.creators.ParcelCreator;
import app.parcel.ParcelableBase;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ProxyResponse extends ParcelableBase {
    public static final Parcelable.Creator<ProxyResponse> CREATOR = new ParcelCreator(25);
    public final int errorCode;
    public final PendingIntent pendingIntent;
    public final int flags;
    public final Bundle extras;
    public final byte[] payload;
    public final int version;

    /**
     * Parameter order differs from field-id order: version comes first here but is written last,
     * under id 1000.
     */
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
        // Ids 1 to 5 follow field declaration order, not constructor order, and the reading side
        // must use the same ids.
        int i2 = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.errorCode);
        // The caller's write flags are forwarded to the PendingIntent's own write; a null
        // PendingIntent, bundle or payload is skipped because of the false argument.
        SafeParcelWriter.writeParcelable(parcel, 2, this.pendingIntent, i, false);
        SafeParcelWriter.writeInt(parcel, 3, this.flags);
        SafeParcelWriter.writeBundle(parcel, 4, this.extras, false);
        SafeParcelWriter.writeByteArray(parcel, 5, this.payload, false);
        SafeParcelWriter.writeInt(parcel, 1000, this.version);
        SafeParcelWriter.finishObjectHeader(parcel, i2);
    }
}
