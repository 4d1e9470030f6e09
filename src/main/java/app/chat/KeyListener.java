/*
 * Single callback taking one string; MessageAdapter moves it into ImagePreloader.scrollObserver.
 */
package app.chat;

public interface KeyListener {
    void openFullImage(String value);
}
