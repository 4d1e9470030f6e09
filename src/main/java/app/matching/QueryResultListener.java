/*
 * Receives query results for the swipe screen. Kinds 0 and 1 receive the two-element list from
 * Tasks.whenAllSuccess and pass it to applyInteractions with ProfileTask kind 6, which calls
 * loadUsers. Any other kind receives a users page and posts it to the main thread through
 * ActivityTaskRunnable 18. If the repository is no longer active, it instead resets loadState to 0
 * so that ProfileTask kind 0 can start a new load.
 */
package app.matching;

import app.callbacks.ActivityTaskRunnable;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.List;

public final class QueryResultListener implements OnSuccessListener {

    public final int kind;
    public final DataRepository owner;

    public QueryResultListener(DataRepository dataRepository, int i) {
        kind = i;
        owner = dataRepository;
    }

    @Override
    public final void onSuccess(Object obj) {
        final DataRepository dataRepository = owner;
        switch (kind) {
            case 0 -> {
                List list = (List) obj;
                if (dataRepository.isActive()) {
                    // whenAllSuccess keeps the order of the tasks passed in, so index 0 holds the
                    // likes collection and index 1 the nopes collection.
                    QuerySnapshot likeDocs = (QuerySnapshot) list.get(0);
                    QuerySnapshot nopeDocs = (QuerySnapshot) list.get(1);
                    // The cached data is used if either collection has documents. The server is
                    // queried only when both are null or empty.
                    if ((likeDocs != null && !likeDocs.isEmpty())
                            || (nopeDocs != null && !nopeDocs.isEmpty())) {
                        dataRepository.applyInteractions(likeDocs, nopeDocs,
                                new ProfileTask(dataRepository, 6));
                        return;
                    }
                    // Nothing cached yet: fetch from the server
                    String str = dataRepository.userId;
                    String[] collections = DataRepository.COLLECTIONS;
                    Tasks.whenAllSuccess(dataRepository.userCollection(str, collections[1]).get(),
                            dataRepository.userCollection(dataRepository.userId, collections[2]).get())
                            .addOnSuccessListener(new QueryResultListener(dataRepository, 1))
                            .addOnFailureListener(new QueryFailureListener(dataRepository, 1));
                }
            }
            case 1 -> {
                List list = (List) obj;
                // Server results are applied without checking for emptiness, so an empty pair
                // still reaches applyInteractions and the follow-up user load.
                if (dataRepository.isActive()) {
                    dataRepository.applyInteractions((QuerySnapshot) list.get(0),
                            (QuerySnapshot) list.get(1),
                            new ProfileTask(dataRepository, 6));
                }
            }
            default -> {
                QuerySnapshot resultDocs = (QuerySnapshot) obj;
                if (dataRepository.isActive()) {
                    DataRepository.mainHandler.post(new ActivityTaskRunnable(18, dataRepository, resultDocs));
                } else {
                    dataRepository.loadState.set(0);
                }
            }
        }
    }
}
