// Stand-in for the SafeParcelable CREATORs of GMS auth ProxyRequest (24) and ProxyResponse (25).
package app.creators;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        throw new UnsupportedOperationException("GMS auth proxy parcels are not read in this build");
    }

    @Override
    public Object[] newArray(int size) {
        return new Object[size];
    }
}
