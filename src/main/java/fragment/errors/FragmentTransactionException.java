/*
 * State error for a fragment transaction, holding the fragment and its message.
 */
package fragment.errors;

import androidx.fragment.app.Fragment;

public final class FragmentTransactionException extends FragmentStateException {
    public FragmentTransactionException(Fragment fragment, String message) {
        super(fragment, message);
    }
}
