/*
 * Adds writes to a Firestore WriteBatch for the user identified by uid. Kind 0 deletes that user's
 * documents from the current user's COLLECTIONS[1], [2] and [4]. It also deletes the current
 * user's documents from uid's COLLECTIONS[4] and [3]. Any other kind records a nope by setting a
 * "user_noped" map under uid in the current user's COLLECTIONS[2].
 */
package app.matching;

import androidx.core.util.Consumer;

import com.google.firebase.firestore.WriteBatch;

import java.util.HashMap;

public final class MatchDeleteBatchWriter implements Consumer {

    public final int kind;
    public final DataRepository owner;
    public final String uid;

    public MatchDeleteBatchWriter(DataRepository dataRepository, String str,
            int i) {
        kind = i;
        owner = dataRepository;
        uid = str;
    }

    @Override
    public final void accept(Object obj) {
        final DataRepository dataRepository = owner;
        final String str = uid;
        switch (kind) {
            case 0 -> {
                WriteBatch writeBatch = (WriteBatch) obj;
                String str2 = dataRepository.userId;
                String[] strArr = DataRepository.COLLECTIONS;
                writeBatch.delete(dataRepository.userCollection(str2, strArr[1]).document(str));
                writeBatch
                        .delete(dataRepository.userCollection(dataRepository.userId, strArr[2]).document(str));
                writeBatch
                        .delete(dataRepository.userCollection(dataRepository.userId, strArr[4]).document(str));
                // A match is stored under both users, so both copies are deleted. The batch
                // commits all five deletes together or none of them.
                writeBatch
                        .delete(dataRepository.userCollection(str, strArr[4]).document(dataRepository.userId));
                writeBatch.delete(dataRepository.userCollection(str, strArr[3]).document(dataRepository.userId));
            }
            default -> {
                final WriteBatch writeBatch2 = (WriteBatch) obj;
                final DataRepository dataRepository2 = dataRepository;
                HashMap r = dataRepository2.buildData("user_noped");
                // releaseData runs in finally, so the map is returned even if set throws.
                try {
                    writeBatch2
                            .set(dataRepository2.userCollection(dataRepository2.userId, DataRepository.COLLECTIONS[2]).document(str), r);
                } finally {
                    dataRepository2.releaseData(r);
                }
            }
        }
    }
}
