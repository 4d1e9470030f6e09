// Stand-in for Glide Util hex tables: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package util;

public final class HexChars {
    public static final char[] DIGITS = "0123456789abcdef".toCharArray();
    public static final char[] BUFFER = new char[64];
}
