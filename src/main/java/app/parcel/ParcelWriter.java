/*
 * Reads and writes fields of a Parcel laid out as a two-int header, the field's byte length from
 * the header start and its id, followed by the field data. writeField back-patches the previous
 * field's length before opening the next one. seekField skips forward header by header between
 * readPosition and endPosition. createChild starts a nested reader at the parcel's current
 * position, sharing the three caches and indenting the prefix by two spaces.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import collection.ArrayCache;

import app.ui.misc.Helpers;

public final class ParcelWriter extends ParcelBase {
    public final SparseIntArray fieldOffsets = new SparseIntArray();
    /**
     * Id of the field being written, or -1 before the first writeField.
     */
    public int currentField = -1;
    /**
     * Id of the field found at the last header read, or -1 until one is read.
     */
    public int nextFieldId = -1;
    public final Parcel parcel;
    public final int startPosition;
    public final int endPosition;
    public int readPosition;
    public final String prefix;

    public ParcelWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayCache(0, 0), new ArrayCache(0, 0), new ArrayCache(0, 0));
    }

    public ParcelWriter(Parcel parcel, int i, int i2, String str, ArrayCache readCache, ArrayCache writeCache, ArrayCache classCache) {
        super(readCache, writeCache, classCache);
        this.parcel = parcel;
        this.startPosition = i;
        this.endPosition = i2;
        this.readPosition = i;
        this.prefix = str;
    }

    @Override
    public final ParcelWriter createChild() {
        Parcel parcel = this.parcel;
        int currentPosition = parcel.dataPosition();
        int i = this.readPosition;
        // A reader that has not moved yet bounds the child by its own end; otherwise the end of
        // the field last found bounds it.
        if (i == this.startPosition) {
            i = this.endPosition;
        }
        return new ParcelWriter(parcel, currentPosition, i, Helpers.appendTwoStrings(new StringBuilder(), this.prefix, "  "), this.readCache, this.writeCache, this.classCache);
    }

    // Each field starts with its size and id; field ids are compared in string order.
    @Override
    public final boolean seekField(int i) {
        int i2;
        while (true) {
            i2 = this.readPosition;
            if (i2 >= this.endPosition || this.nextFieldId == i) {
                break;
            }
            // Ids compare as decimal strings and the search stops once it has passed the wanted
            // id. For example, "10" sorts before "9", so seeking 9 moves past field 10, while
            // seeking 10 stops at field 9 and returns false.
            if (String.valueOf(this.nextFieldId).compareTo(String.valueOf(i)) > 0) {
                return false;
            }
            Parcel parcel = this.parcel;
            parcel.setDataPosition(i2);
            // The stored length is counted from the header start, so adding it moves readPosition
            // onto the next header.
            this.readPosition = parcel.readInt() + this.readPosition;
            this.nextFieldId = parcel.readInt();
        }
        return this.nextFieldId == i;
    }

    // Writes the size of the previous field into its header, then starts a new one.
    @Override
    public final void writeField(int i) {
        SparseIntArray offsetsByField;
        int i2 = this.currentField;
        if (i2 >= 0) {
            offsetsByField = this.fieldOffsets;
            int i3 = offsetsByField.get(i2);
            Parcel parcel = this.parcel;
            int currentPosition = parcel.dataPosition();
            parcel.setDataPosition(i3);
            // The length covers header and data: a header at 100 with the position now at 124 gets
            // 24.
            parcel.writeInt(currentPosition - i3);
            parcel.setDataPosition(currentPosition);
        } else {
            offsetsByField = this.fieldOffsets;
        }
        this.currentField = i;
        offsetsByField.put(i, this.parcel.dataPosition());
        Parcel parcelOut = this.parcel;
        // A zero length that the next writeField call overwrites with the real size.
        parcelOut.writeInt(0);
        parcelOut.writeInt(i);
    }
}
