/*
 * Abstract middle level that groups fragment errors about state, such as target and transaction
 * errors.
 */
package fragment.errors;

import androidx.fragment.app.Fragment;

public abstract class FragmentStateException extends FragmentException {
    public FragmentStateException(Fragment fragment, String message) {
        super(fragment, message);
    }
}
