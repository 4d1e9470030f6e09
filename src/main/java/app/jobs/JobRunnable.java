package app.jobs;

import app.chat.MessageDiskCache;

import java.util.ArrayList;

/** Kind 29: reads the disk cache's entries for the given message keys into its memory maps (ahead of paging). */
public final class JobRunnable implements Runnable {
    public final int kind;
    public final MessageDiskCache cache;
    public final ArrayList<String> keys;

    public JobRunnable(int kind, MessageDiskCache cache, ArrayList<String> keys) {
        this.kind = kind;
        this.cache = cache;
        this.keys = new ArrayList<>(keys);
    }

    @Override
    public void run() {
        MessageDiskCache c = cache;
        if (c.closed.get()) return;
        for (String key : keys) {
            Integer offset = c.indexOffsets.get(key);
            if (offset != null && offset >= 0 && !c.latestByKey.containsKey(key)) c.readEntryAt(offset, key);
        }
    }
}
