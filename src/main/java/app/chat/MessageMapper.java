package app.chat;

import com.chat.thaidating.Message.MessageClass;
import com.google.firebase.Timestamp;

/** A message as the disk cache stores it; null for a message that can't be shown (no key yet). */
public final class MessageMapper {

    public static CachedMessage map(MessageClass m) {
        String key = MessageKeys.keyOf(m);
        if (key == null) return null;
        Timestamp t = m.getChatDateSent();
        CachedMessage cm = new CachedMessage();
        cm.timestamp = t.getSeconds() * 1000L + t.getNanoseconds() / 1_000_000;
        cm.chatId = key;
        cm.sender = m.getChatSender();
        cm.receiver = m.getChatReceiver();
        cm.message = m.getChatMessage();
        cm.imageUrl = m.getChatImage();
        cm.extra = m.getChatSeenChat();
        cm.kind = (byte) (m.getChatImage() != null && !m.getChatImage().isEmpty() ? 1 : 0);
        cm.seen = "yes".equals(m.getChatSeenChat());
        return cm;
    }
}
