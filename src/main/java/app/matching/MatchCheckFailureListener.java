/*
 * Reports a failed match lookup (kind 0) or a failed match write (any other kind) through
 * DataRepository.handleFailure. Each report includes a DeferredCallback that carries the same
 * name, thumbnail and other user id as the failed step.
 */
package app.matching;

import com.google.android.gms.tasks.OnFailureListener;

public final class MatchCheckFailureListener implements OnFailureListener {

    public final int kind;
    public final DataRepository owner;
    public final String myName;
    public final String myThumb;
    public final String otherUid;

    public MatchCheckFailureListener(DataRepository dataRepository, String myName,
            String myThumb, String otherUid, int i) {
        kind = i;
        owner = dataRepository;
        this.myName = myName;
        this.myThumb = myThumb;
        this.otherUid = otherUid;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (kind) {
            case 0 -> {
                DataRepository dataRepository = owner;
                // getClass throws a NullPointerException before any failure is reported if owner
                // is null.
                dataRepository.getClass();
                // The DeferredCallback kind follows this listener's kind: 1 for the check here, 2
                // for the create below.
                dataRepository.handleFailure("Failed to check match", new DeferredCallback(dataRepository, myName, myThumb, otherUid, 1));
            }
            default -> {
                DataRepository dataRepository = owner;
                dataRepository.getClass();
                dataRepository.handleFailure("Failed to create match", new DeferredCallback(dataRepository, myName, myThumb, otherUid, 2));
            }
        }
    }
}
