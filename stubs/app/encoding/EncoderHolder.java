// Stand-in for Firebase Sessions' SessionEvents object whose instance TaskDispatcher kind 3 touches.
package app.encoding;

public final class EncoderHolder {
    public static final EncoderHolder instance = new EncoderHolder();
}
