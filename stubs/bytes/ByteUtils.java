// Stand-in for okhttp3.internal.Util: the empty byte array.
package bytes;

public final class ByteUtils {
    public static final byte[] EMPTY = new byte[0];
}
