package app.users;

public final class FilterState {
    public String country, city, gender;
    public boolean premiumOnly = false, verifiedOnly = false;
}
