/*
 * Builds the Firestore query for one page of users with show_profile set to yes, ordered newest
 * online first. It also holds the parsed-user cache and the error handler that the other classes
 * in the package share.
 */
package app.users;

import androidx.core.util.Consumer;

import androidx.collection.LruCache;

import java.util.Date;
import java.util.concurrent.Semaphore;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

public final class UserRepository {

    public final FirebaseFirestore firestore;

    // users parsed from Firestore documents, keyed by document id
    public final LruCache cache = new LruCache(150);
    public final Consumer errorHandler;
    public final Semaphore queryPermits = new Semaphore(5);

    public UserRepository(FirebaseFirestore firestore, ResultDispatcher errorHandler) {
        this.firestore = firestore;
        this.errorHandler = errorHandler;
    }

    // ---- Query construction ----

    // builds the Firestore query based on active filter flags
    public final Query buildQuery(UserQueryParams params) {
        Query query = firestore.collection("users")
                .whereEqualTo("show_profile", "yes");

        // filter logic — each branch adds where clauses
        boolean byLocation = params.byLocation;
        boolean byGender = params.byGender;
        String gender = params.gender;
        String locationValue = params.location;
        String locationField = params.locationType;

        // The three branches add exactly what two independent checks would: gender and location
        // each add one equality clause.
        if (byLocation && byGender) {
            query = query.whereEqualTo("user_gender", gender);
            query = query.whereEqualTo(locationField, locationValue);
        } else if (byGender) {
            query = query.whereEqualTo("user_gender", gender);
        } else if (byLocation) {
            query = query.whereEqualTo(locationField, locationValue);
        }

        // only users online after the threshold
        if (params.hasNewUsersFilter) {
            // With the filter on but a null threshold, no clause is added, yet the cursor below is
            // still skipped.
            Date threshold = params.newUsersThreshold;
            if (threshold != null) {
                query = query.whereGreaterThan("user_online", threshold);
            }
        }

        // 20 is the page size that the callbacks compare the result size against.
        query = query.orderBy("user_online", Query.Direction.DESCENDING)
                .limit(20L);

        DocumentSnapshot lastSnapshot = params.lastDocument;

        // With the new-users filter on, the cursor is ignored, so the query always starts from the
        // newest matching users.
        if (lastSnapshot != null && !params.hasNewUsersFilter) {
            query = query.startAfter(lastSnapshot);
        }

        return query;
    }
}
