package app.listeners;

public final class LocationInfo {
    public Object city;
    public Object state;
    public Object country;
}
