package app.constraint;

/** Base of the small key/value records, with the string helpers they share. */
public abstract class KeyedValueBase {

    /** The privacy flags of users/{uid}, by privacy setting code. */
    public static final String[] PRIVACY_KEYS = {
            "allow_country", "allow_premium", "allow_verified", "block_genders", "block_photos", "block_stranger"};

    public static String keyFor(int code) {
        return code >= 0 && code < PRIVACY_KEYS.length ? PRIVACY_KEYS[code] : "";
    }

    public static String nameOf(int code) {
        return keyFor(code);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
