/*
 * Unchecked base for fragment errors; keeps the fragment involved next to the message.
 */
package fragment.errors;

import androidx.fragment.app.Fragment;

public abstract class FragmentException extends RuntimeException {
    public final Fragment fragment;

    public FragmentException(Fragment fragment, String message) {
        super(message);
        this.fragment = fragment;
    }
}
