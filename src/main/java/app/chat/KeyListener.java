package app.chat;

public interface KeyListener {
    void onKey(String value);
}
