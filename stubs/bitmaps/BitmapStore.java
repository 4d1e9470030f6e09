// Stand-in for Glide BitmapPool: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package bitmaps;

public class BitmapStore {
}
