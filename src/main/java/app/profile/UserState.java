package app.profile;

/** The profile tab's signed-in user. */
public final class UserState {
    public volatile String userId;
}
