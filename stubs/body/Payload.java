package body;

/** Stand-in for okhttp3.RequestBody. */
public abstract class Payload {
}
