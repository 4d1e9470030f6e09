package app.chat;

import com.chat.thaidating.Message.MessageClass;

import java.util.ArrayList;

/** A batch of messages from a snapshot: kind 0 shows them (main thread), kind 1 stores them in the disk cache. */
public final class MessageBatchRunnable implements Runnable {
    public final MessageAdapter adapter;
    public final ArrayList<MessageClass> messages;
    public final int kind;

    public MessageBatchRunnable(MessageAdapter adapter, ArrayList<MessageClass> messages, int kind) {
        this.adapter = adapter;
        this.messages = messages;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            if (adapter.active.get()) adapter.applyMessages(messages, false);
            return;
        }
        MessageDiskCache cache = adapter.diskCache;
        if (cache.closed.get()) return;
        for (MessageClass m : messages) {
            CachedMessage cm = MessageMapper.map(m);
            if (cm != null) cache.store(cm);
        }
        cache.saveIndex();
    }
}
