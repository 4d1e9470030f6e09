package app.users;

/**
 * Both flags start false, so a new instance means no filtering.
 */
public final class FilterState {
    // byLocation: filter on locationType == location; byGender: filter on user_gender == gender
    public String locationType, location, gender;
    public boolean byLocation = false, byGender = false;
}
