package app.matching;

import com.google.android.gms.tasks.OnFailureListener;

public final class MatchCheckFailureListener implements OnFailureListener {

    public final int kind;
    public final DataRepository owner;
    public final String uid;
    public final String otherUid;
    public final String matchSource;

    public MatchCheckFailureListener(DataRepository dataRepository, String str,
            String str2, String str3, int i) {
        kind = i;
        owner = dataRepository;
        uid = str;
        otherUid = str2;
        matchSource = str3;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (kind) {
            case 0 -> {
                DataRepository dataRepository = owner;
                dataRepository.getClass();
                dataRepository.handleFailure("Failed to check match", new DeferredCallback(dataRepository, uid, otherUid, matchSource, 1));
            }
            default -> {
                DataRepository dataRepository = owner;
                dataRepository.getClass();
                dataRepository.handleFailure("Failed to create match", new DeferredCallback(dataRepository, uid, otherUid, matchSource, 2));
            }
        }
    }
}
