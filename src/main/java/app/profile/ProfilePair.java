/*
 * Immutable pair of two strings, either of which may be null.
 */
package app.profile;

public final class ProfilePair {
    public final String first;
    public final String second;

    public ProfilePair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
