package app.users;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Date;

/** One users-list query: filters of the current user, the page start (load more) or the online threshold (refresh). */
public final class UserQueryParams {
    public final boolean hasNewUsersFilter;
    public final boolean byLocation;
    public final boolean byGender;
    public final String locationType;
    public final String location;
    public final String gender;
    public final DocumentSnapshot lastDocument;
    public final Date newUsersThreshold;

    public UserQueryParams(boolean hasNewUsersFilter, boolean byLocation, boolean byGender, String locationType,
                           String location, String gender, DocumentSnapshot lastDocument, Date newUsersThreshold) {
        this.hasNewUsersFilter = hasNewUsersFilter;
        this.byLocation = byLocation;
        this.byGender = byGender;
        this.locationType = locationType;
        this.location = location;
        this.gender = gender;
        this.lastDocument = lastDocument;
        this.newUsersThreshold = newUsersThreshold;
    }
}
