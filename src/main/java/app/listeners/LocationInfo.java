package app.listeners;

/** The user's city, state and country as the settings screen shows them. */
public final class LocationInfo {
    public Object city;
    public Object state;
    public Object country;
}
