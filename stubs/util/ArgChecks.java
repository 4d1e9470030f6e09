// Stand-in for Glide Preconditions: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package util;

public final class ArgChecks {
    public static <T> T notNull(T value, String message) {
        if (value == null)
            throw new NullPointerException(message);
        return value;
    }
}
