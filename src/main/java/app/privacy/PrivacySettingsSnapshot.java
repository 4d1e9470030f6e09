package app.privacy;

/**
 * Merged holder (one name, two roles): the photo step's view binding (root, googleSignInButton) and a user's
 * privacy values read from the settings store (values, in PrivacyActivity.privacyOptions order).
 */
public final class PrivacySettingsSnapshot {
    public Object root;
    public Object googleSignInButton;
    public String[] values;
    public int kind;

    public PrivacySettingsSnapshot(Object root, Object googleSignInButton) {
        this.root = root;
        this.googleSignInButton = googleSignInButton;
    }

    public PrivacySettingsSnapshot(String[] values, int kind) {
        this.values = values;
        this.kind = kind;
    }
}
