// Stand-in for Glide BitmapResource: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package holders;

import android.graphics.Bitmap;

import bitmaps.BitmapStore;

public final class BitmapHolder {
    public final BitmapStore pool;
    public final Bitmap bitmap;

    public BitmapHolder(BitmapStore pool, Bitmap bitmap) {
        this.pool = pool;
        this.bitmap = bitmap;
    }
}
