package app.chat;

import com.chat.thaidating.Message.MessageClass;
import com.google.firebase.Timestamp;

import java.util.Comparator;

/** Keys of chat messages: one key per message (its send time and sender), its stable row id, its order. */
public final class MessageKeys {

    public static final Comparator<MessageClass> COMPARATOR = (a, b) -> {
        int c = compareTime(a.getChatDateSent(), b.getChatDateSent());
        if (c != 0) return c;
        String ka = keyOf(a), kb = keyOf(b);
        return ka == null ? (kb == null ? 0 : 1) : (kb == null ? -1 : ka.compareTo(kb));
    };

    static int compareTime(Timestamp a, Timestamp b) {
        if (a == null) return b == null ? 0 : 1;
        if (b == null) return -1;
        return a.compareTo(b);
    }

    /** Null while the message has no send time yet (or no sender). */
    public static String keyOf(MessageClass m) {
        Timestamp t = m.getChatDateSent();
        if (t == null || m.getChatSender() == null) return null;
        return MessageDiskCache.keyFor(m.getChatSender(), t.getSeconds() * 1000L + t.getNanoseconds() / 1_000_000)
                + "_" + t.getNanoseconds();
    }

    /** The key under which the disk cache holds the message. */
    public static String mediaPath(MessageClass m) {
        return keyOf(m);
    }

    public static long stableId(String key) {
        long h = 0xcbf29ce484222325L;
        for (int i = 0; i < key.length(); i++) {
            h ^= key.charAt(i);
            h *= 0x100000001b3L;
        }
        return h & Long.MAX_VALUE;
    }
}
