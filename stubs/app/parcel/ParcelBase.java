// Stand-in for androidx.versionedparcelable.VersionedParcel: the caches and the field hooks ParcelWriter overrides.
package app.parcel;

import collection.ArrayCache;

public abstract class ParcelBase {
    public final ArrayCache readCache;
    public final ArrayCache writeCache;
    public final ArrayCache classCache;

    public ParcelBase(ArrayCache readCache, ArrayCache writeCache, ArrayCache classCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.classCache = classCache;
    }

    public abstract ParcelBase createChild();

    public abstract boolean seekField(int field);

    public abstract void writeField(int field);
}
