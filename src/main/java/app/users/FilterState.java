package app.users;

public final class FilterState {
    // isVerified: filter on locationType == location; isPremium: filter on user_gender == gender
    public String locationType, location, gender;
    public boolean isVerified = false, isPremium = false;
}
