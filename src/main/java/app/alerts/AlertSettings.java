package app.alerts;

public final class AlertSettings {
    public final String match;
    public final String chats;
    public final String likes;
    public final String visits;
    public final int kind;

    public AlertSettings(String match, String chats, String likes, String visits, int kind) {
        this.match = match;
        this.chats = chats;
        this.likes = likes;
        this.visits = visits;
        this.kind = kind;
    }
}
