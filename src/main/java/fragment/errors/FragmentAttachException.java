/*
 * Error for a fragment that fails to attach, carrying that fragment.
 */
package fragment.errors;

import androidx.fragment.app.Fragment;

public final class FragmentAttachException extends FragmentException {
    public FragmentAttachException(Fragment fragment, String message) {
        super(fragment, message);
    }
}
