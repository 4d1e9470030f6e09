/*
 * Single-method callback that receives an id once it has been resolved.
 */
package app.profile;

public interface ProfileIdCallback {
    void onResult(String resolvedId);
}
