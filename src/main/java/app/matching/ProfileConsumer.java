/*
 * Consumes either the current user's profile snapshot (kind 0) or a page of users (any other
 * kind). For a profile, it derives the location and gender filters, builds the Firestore users
 * query from them, and loads the user's image. It also writes back a default show_gender when none
 * is saved, then reads likes and nopes from cache and passes them to QueryResultListener kind 0.
 * The derived fields, such as usersQuery, showGender and locationField, are stored on the
 * repository. A users page goes straight to onUsersLoaded.
 */
package app.matching;

import androidx.core.util.Consumer;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Source;

public final class ProfileConsumer implements Consumer {

    public final int kind;
    public final DataRepository owner;

    public ProfileConsumer(DataRepository dataRepository, int i) {
        kind = i;
        owner = dataRepository;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0 -> {
                final DataRepository dataRepository = owner;
                final DocumentSnapshot documentSnapshot = (DocumentSnapshot) obj;
                // A repository that is no longer active ignores the profile, and its previous
                // filter state stays as it was.
                if (!dataRepository.isActive()) {
                    return;
                }
                String locationChoice = documentSnapshot.getString("show_location");
                dataRepository.showLocation = locationChoice;
                boolean byLocation = false;
                // Location filtering applies to any show_location value other than null or
                // "Anywhere".
                if (locationChoice != null && !locationChoice.equals("Anywhere")) {
                    byLocation = true;
                }
                dataRepository.filterByLocation = byLocation;
                if (byLocation) {
                    String ownCity = documentSnapshot.getString("user_city");
                    String ownState = documentSnapshot.getString("user_state");
                    // The chosen location is compared with the user's own city first, then their
                    // state, and any other value is treated as a country. For example,
                    // show_location "Paris" with user_city "Paris" filters on user_city.
                    dataRepository.locationField = !dataRepository.showLocation.equals(ownCity)
                            ? dataRepository.showLocation.equals(ownState) ? "user_state" : "user_country"
                            : "user_city";
                }
                String genderChoice = documentSnapshot.getString("show_gender");
                // The stored show_gender "Man" maps to the query value "Male" and "Woman" maps to
                // "Female". Any other text turns gender filtering off.
                if (genderChoice != null) {
                    if ("Man".equals(genderChoice)) {
                        dataRepository.showGender = "Male";
                        dataRepository.filterByGender = true;
                    } else if (!"Woman".equals(genderChoice)) {
                        dataRepository.showGender = "any";
                        dataRepository.filterByGender = false;
                    } else {
                        dataRepository.showGender = "Female";
                        dataRepository.filterByGender = true;
                    }
                } else {
                    // With no saved preference, the opposite of the user's own gender is assumed,
                    // and updateShowGender marks it to be written back below. A null own gender
                    // leaves showGender and filterByGender as they were.
                    String ownGender = documentSnapshot.getString("user_gender");
                    if (ownGender != null) {
                        dataRepository.showGender = !ownGender.equals("Male") ? "Male" : "Female";
                        dataRepository.filterByGender = true;
                        dataRepository.updateShowGender = true;
                    }
                }
                dataRepository.userName = documentSnapshot.getString("user_name");
                dataRepository.userThumb = documentSnapshot.getString("user_thumb");
                FirebaseFirestore firebaseFirestore = dataRepository.firestore;
                String[] collections = DataRepository.COLLECTIONS;
                Query orderBy = firebaseFirestore.collection(collections[0]).orderBy("user_online",
                        Query.Direction.DESCENDING);
                // Filters are added on top of the descending user_online order. Both apply when
                // location and gender are set, only one when only one is set, and none when
                // neither is set.
                if (byLocation && dataRepository.filterByGender) {
                    orderBy = orderBy.whereEqualTo("user_gender", dataRepository.showGender);
                    orderBy = orderBy.whereEqualTo(dataRepository.locationField, dataRepository.showLocation);
                } else if (!byLocation) {
                    if (dataRepository.filterByGender) {
                        orderBy = orderBy.whereEqualTo("user_gender", dataRepository.showGender);
                    }
                } else {
                    orderBy = orderBy.whereEqualTo(dataRepository.locationField, dataRepository.showLocation);
                }
                dataRepository.usersQuery = orderBy;
                String ownImage = documentSnapshot.getString("user_image");
                // The image loads only while the binding exists. A load exception is reported as
                // "Operation failed" and does not propagate.
                if (ownImage != null && dataRepository.binding != null) {
                    try {
                        dataRepository.imageLoader.load(ownImage)
                                .into(dataRepository.binding.userImage);
                    } catch (Exception e) {
                        dataRepository.showError("Operation failed");
                    }
                }
                if (dataRepository.updateShowGender) {
                    String ownGender = documentSnapshot.getString("user_gender");
                    if (ownGender != null) {
                        // The value written back uses the Man/Woman wording of show_gender,
                        // mirroring the mapping above. For example, own gender "Male" stores
                        // "Woman".
                        String showGender = !ownGender.equals("Male") ? "Man" : "Woman";
                        documentSnapshot.getReference().update("show_gender", showGender);
                    }
                    // The flag is cleared even when the own gender is null, so a pending
                    // write-back is dropped rather than retried.
                    dataRepository.updateShowGender = false;
                }
                // Interactions are loaded only while the repository is still active. Both
                // collections are read from Source.CACHE first. QueryResultListener and
                // QueryFailureListener of kind 0 fall back to the server when the cache is empty
                // or fails.
                if (dataRepository.isActive()) {
                    Query likes = dataRepository.userCollection(
                            dataRepository.userId, collections[1]);
                    Source source = Source.CACHE;
                    Tasks.whenAllSuccess(likes.get(source),
                            dataRepository.userCollection(dataRepository.userId, collections[2]).get(source))
                            .addOnSuccessListener(new QueryResultListener(dataRepository, 0))
                                    .addOnFailureListener(new QueryFailureListener(dataRepository, 0));
                }
            }
            default -> {
                final QuerySnapshot usersPage = (QuerySnapshot) obj;
                owner.onUsersLoaded(usersPage);
            }
        }
    }
}
