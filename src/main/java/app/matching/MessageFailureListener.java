/*
 * Shows a fixed message through owner.showError when a Task fails. The exception is ignored, and
 * every kind takes the same action, so kind has no effect on behaviour.
 */
package app.matching;

import com.google.android.gms.tasks.OnFailureListener;

public final class MessageFailureListener implements OnFailureListener {

    public final int kind;
    public final DataRepository owner;
    public final String message;

    public MessageFailureListener(DataRepository dataRepository, String str,
            int i) {
        kind = i;
        owner = dataRepository;
        message = str;
    }

    @Override
    public final void onFailure(Exception exc) {
        final String message = this.message;
        final DataRepository owner = this.owner;
        switch (kind) {
            case 0 -> {
                owner.showError(message);
            }
            default -> {
                owner.showError(message);
            }
        }
    }
}
