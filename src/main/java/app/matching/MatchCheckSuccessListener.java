/*
 * Handles the result of reading a match document. Both kinds first set matchState to 0, which ends
 * the in-flight check. Kind 0 treats an existing document as a mutual match and calls
 * onMatchFound. Any other kind reads the other user's name and thumbnail from the snapshot and
 * runs a batch that writes the match, with ProfileTask kind 5 (posting the celebration) as the
 * follow-up.
 */
package app.matching;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

public final class MatchCheckSuccessListener implements OnSuccessListener {

    public final int kind;
    public final DataRepository owner;
    public final String myName;
    public final String myThumb;
    public final String otherUid;

    public MatchCheckSuccessListener(DataRepository dataRepository, String myName,
            String myThumb, String otherUid, int i) {
        kind = i;
        owner = dataRepository;
        this.myName = myName;
        this.myThumb = myThumb;
        this.otherUid = otherUid;
    }

    @Override
    public final void onSuccess(Object obj) {
        DocumentSnapshot documentSnapshot = (DocumentSnapshot) obj;
        final DataRepository swipeTab = owner;
        switch (kind) {
            case 0 -> {
                swipeTab.matchState.set(0);
                // A missing document means there is no match yet, so nothing more happens after
                // matchState is cleared.
                if (documentSnapshot.exists()) {
                    swipeTab.onMatchFound(myName, myThumb, otherUid);
                    return;
                }
                return;
            }
            default -> {
                swipeTab.matchState.set(0);
                // Write a match document for the current users
                final String otherName = documentSnapshot.getString("user_name");
                final String otherThumb = documentSnapshot.getString("user_thumb");
                swipeTab.runBatch(new MatchCreateBatchWriter(swipeTab, otherName, otherThumb, myName, myThumb, otherUid),
                        new ProfileTask(swipeTab, 5));
                return;
            }
        }
    }
}
