package app.matching;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

public final class MatchCheckSuccessListener implements OnSuccessListener {

    public final int kind;
    public final DataRepository owner;
    public final String uid;
    public final String otherUid;
    public final String matchSource;

    public MatchCheckSuccessListener(DataRepository dataRepository, String str,
            String str2, String str3, int i) {
        kind = i;
        owner = dataRepository;
        uid = str;
        otherUid = str2;
        matchSource = str3;
    }

    @Override
    public final void onSuccess(Object obj) {
        DocumentSnapshot documentSnapshot = (DocumentSnapshot) obj;
        final DataRepository checkCallback = owner;
        final String str = this.uid;
        final String str2 = this.otherUid;
        final String str3 = this.matchSource;
        switch (kind) {
            case 0 -> {
                checkCallback.matchState.set(0);
                if (documentSnapshot.exists()) {
                    checkCallback.onMatchFound(str, str2, str3);
                    return;
                }
                return;
            }
            default -> {
                checkCallback.matchState.set(0);
                // Write a match document for the current users
                final String string = documentSnapshot.getString("user_name");
                final String string2 = documentSnapshot.getString("user_thumb");
                checkCallback.runBatch(new MatchCreateBatchWriter(checkCallback, string, string2, str, str2, str3),
                        new ProfileTask(checkCallback, 5));
                return;
            }
        }
    }
}
