// Stand-in for Firebase encoders' JsonDataEncoderBuilder result: encodes an event to a JSON string.
package app.json;

public final class JsonEncoders {
    public static final JsonEncoders encoder = new JsonEncoders();

    public String encode(Object value) {
        return "{}";
    }
}
