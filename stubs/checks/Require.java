// Stand-in for Guava Preconditions: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package checks;

public final class Require {
    public static <T> T notNull(T value, String name) {
        if (value == null)
            throw new NullPointerException(name);
        return value;
    }
}
