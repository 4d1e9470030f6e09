/*
 * Immutable holder for one token string, which may be null.
 */
package app.profile;

public final class ProfileToken {
    public final String token;

    public ProfileToken(String token) {
        this.token = token;
        System.currentTimeMillis();
    }
}
