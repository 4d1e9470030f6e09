/*
 * Handles failed reads. Kind 0 follows a failed cache read of likes and nopes by requesting both
 * collections from the server. It routes the results to QueryResultListener kind 1 and any failure
 * to this class with kind 1. Kind 1 reports an interactions error, and other kinds report a users
 * error.
 */
package app.matching;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Tasks;

public final class QueryFailureListener implements OnFailureListener {
    public final int kind;
    public final DataRepository owner;

    public QueryFailureListener(DataRepository dataRepository, int i) {
        kind = i;
        owner = dataRepository;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (kind) {
            case 0 -> {
                final DataRepository dataRepository = owner;
                String str = dataRepository.userId;
                String[] strArr = DataRepository.COLLECTIONS;
                // whenAllSuccess fails as soon as either of the two server queries fails.
                Tasks.whenAllSuccess(dataRepository.userCollection(str, strArr[1]).get(),
                        dataRepository.userCollection(dataRepository.userId, strArr[2]).get())
                        .addOnSuccessListener(new QueryResultListener(dataRepository, 1))
                        .addOnFailureListener(new QueryFailureListener(dataRepository, 1));
            }
            case 1 -> {
                owner.showError("Failed to load interactions");
            }
            default -> {
                owner.showError("Failed to load users");
            }
        }
    }
}
