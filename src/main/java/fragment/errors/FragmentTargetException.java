/*
 * State error about a fragment's target, carrying the fragment and a message.
 */
package fragment.errors;

import androidx.fragment.app.Fragment;

public final class FragmentTargetException extends FragmentStateException {
    public FragmentTargetException(Fragment fragment, String message) {
        super(fragment, message);
    }
}
