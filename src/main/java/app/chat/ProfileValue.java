package app.chat;

/** A user's name and photo URL (null when none), as the chat shows them. */
public final class ProfileValue {
    public final String name;
    public final String photo;
    public final Object extra;

    public ProfileValue(String name, String photo, Object extra) {
        this.name = name;
        this.photo = photo;
        this.extra = extra;
    }
}
