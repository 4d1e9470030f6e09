/*
 * Per-chat disk cache of the latest CachedMessage per key, kept in a memory-mapped data file plus
 * a separate index file in the app cache directory. Records are appended as a 4-byte length and
 * then the CachedMessage bytes. indexOffsets maps each key to its newest record, and loadIndex and
 * saveIndex persist that map with an entry count. latestByKey holds the newest entry per key, and
 * sortedByTime mirrors it ordered by timestamp. messagesByKey memoises MessageClass conversions.
 */
package app.chat;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.firebase.Timestamp;
import app.tasks.DeferredTask;

import com.chat.thaidating.Message.MessageClass;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * mmap cache.
 * <p>
 * Physical File Limits:
 * <ul>
 *   <li>Initial map size depends on device RAM: 512KB, 1MB or 2MB.</li>
 *   <li>File growth: ×2 → max 5MB.</li>
 * </ul>
 */
public final class MessageDiskCache {


    public final RandomAccessFile dataFile;
    public final FileChannel dataChannel;
    public volatile MappedByteBuffer mappedBuffer;
    public final File indexFile;
    private final int maxFileSize = 5 * 1024 * 1024; // cap at 5MB

    private final int minMapSize = 512 * 1024;       // low-RAM map size
    private final int midTierSize = 1024 * 1024;     // map size below 4GB RAM
    private final int maxMapSize = 2 * 1024 * 1024;  // map size from 4GB RAM
    /**
     * The current mapped length, which store uses as its append bound; after construction only
     * growFile changes it, and only upward.
     */
    public int mapSize = 512 * 1024;
    // key → offset of latest entry; only non-negative offsets are persisted
    public final ConcurrentHashMap<String, Integer> indexOffsets = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, CachedMessage> latestByKey = new ConcurrentHashMap<>();
    /**
     * Memoised conversions; store drops a key here so the next toMessageClass rebuilds it from the
     * new entry.
     */
    public final ConcurrentHashMap<String, MessageClass> messagesByKey = new ConcurrentHashMap<>();
    // Sorted mirror of latestByKey, keyed by zero-padded timestamp
    public final ConcurrentSkipListMap<String, CachedMessage> sortedByTime = new ConcurrentSkipListMap<>();
    /**
     * Counts appended records, superseded ones included, and is persisted at the end of the index
     * file.
     */
    public final AtomicInteger entryCount = new AtomicInteger(0);
    public final AtomicBoolean flushScheduled = new AtomicBoolean(false);
    public final AtomicBoolean closed = new AtomicBoolean(false);
    // offset where the next entry goes; -1 until known
    public int writePos = -1;
    public final AtomicLong lastAccess = new AtomicLong(System.currentTimeMillis());
    public final HandlerThread cleanupThread;
    public final ExecutorService ioExecutor;
    public final Handler cleanupHandler;

    public MessageDiskCache(Context context, String chatId) {
        // The cleanup thread starts before any file work so the failure path below can quit it.
        cleanupThread = new HandlerThread("fc_cleanup", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        ioExecutor = MessageAdapter.writeExecutor;
        cleanupThread.start();
        cleanupHandler = new Handler(cleanupThread.getLooper());
        RandomAccessFile opened = null;
        try {
            // Each chat gets its own folder named from chatId.hashCode(). A null chatId throws and
            // ends in the RuntimeException below.
            File cacheDir = new File(context.getCacheDir(), "fc_" + chatId.hashCode());
            if (!cacheDir.exists() && !cacheDir.mkdirs()) throw new IOException("Failed to create cache directory");
            indexFile = new File(cacheDir, "idx.dat");
            File entriesFile = new File(cacheDir, "msg.dat");
            dataFile = opened = new RandomAccessFile(entriesFile, "rw");
            dataChannel = dataFile.getChannel();

            // Determine map size based on device RAM
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            boolean isLowRam = activityManager.isLowRamDevice();
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memInfo);
            long totalMemMB = memInfo.totalMem / (1024 * 1024);

            // Example: 3072MB total on a device that is not low-RAM gives 1MB; exactly 2048MB
            // gives 512KB.
            if (isLowRam || totalMemMB <= 2048) {
                mapSize = minMapSize;
            } else if (totalMemMB < 4096) {
                mapSize = midTierSize;
            } else {
                mapSize = maxMapSize;
            }

            // New file: size it to mapSize; existing file: map its length, capped
            long fileSize = entriesFile.length();
            // An empty new file is extended to mapSize so the mapping covers real bytes. Otherwise
            // the file length can raise mapSize: a 3MB file on a 1MB-tier device maps 3MB, and a
            // 7MB file is capped at 5MB.
            if (fileSize == 0) {
                // Create the file of mapSize so we can map it
                dataFile.setLength(mapSize);
            } else {
                mapSize = (int) Math.min(Math.max(fileSize, (long) mapSize), maxFileSize);
            }

            mappedBuffer = dataChannel.map(FileChannel.MapMode.READ_WRITE, 0, mapSize);
            loadIndex();
            // Schedules a DeferredTask on the cleanup thread to run one minute after construction.
            cleanupHandler.postDelayed(new DeferredTask(this, 9), 60000);
        } catch (Exception e) {
            cleanupThread.quit();
            try {
                if (opened != null) opened.close();
            } catch (IOException ignored) {
            }
            throw new RuntimeException(e);
        }
    }

    /**
     * Left-pads the timestamp to 19 digits, the width of Long.MAX_VALUE, so string order of keys
     * follows numeric timestamp order. Example: keyFor("a", 42) is seventeen zeros, then "42_a".
     */
    public static String keyFor(String id, long timestamp) {
        String ts = Long.toString(timestamp);
        StringBuilder sb = new StringBuilder(id.length() + 20);
        for (int i = ts.length(); i < 19; i++) sb.append('0');
        sb.append(ts);
        sb.append('_');
        sb.append(id);
        return sb.toString();
    }

    /**
     * Double-checked locking on the volatile buffer. A mapping failure leaves it null, and every
     * caller checks for null afterwards.
     */
    public void ensureMapped() {
        if (mappedBuffer != null) return;
        synchronized (this) {
            if (mappedBuffer != null) return;
            try {
                mappedBuffer = dataChannel.map(FileChannel.MapMode.READ_WRITE, 0, mapSize);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Doubles the mapping up to 5MB, for example 1MB to 2MB to 4MB to 5MB, and then returns
     * unchanged. Dirty pages are forced before the remap. If setLength or map throws, mappedBuffer
     * stays null and mapSize keeps its old value, so ensureMapped later remaps the old size.
     */
    public void growFile() {
        synchronized (this) {
            int newSize = Math.min(mapSize * 2, maxFileSize);
            if (newSize <= mapSize) return;
            try {
                if (mappedBuffer != null) mappedBuffer.force();
                mappedBuffer = null;
                dataFile.setLength(newSize);
                mappedBuffer = dataChannel.map(FileChannel.MapMode.READ_WRITE, 0, newSize);
                mapSize = newSize;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Rebuilds the in-memory state for one key from the record at offset. Buffer access is under
     * the lock; parsing happens outside it.
     */
    public void readEntryAt(int offset, String id) {
        try {
            ensureMapped();
            byte[] data;
            synchronized (this) {
                MappedByteBuffer buf = mappedBuffer;
                if (buf == null) return;
                buf.position(offset);
                int payloadLen = buf.getInt();
                // Lengths outside 1 to 1048576 bytes are treated as corrupt and the record is
                // ignored.
                if (payloadLen <= 0 || payloadLen > 1048576) return;
                data = new byte[payloadLen];
                buf.get(data);
            }

            CachedMessage cm = CachedMessage.fromBytes(data);
            if (cm == null) return;

            // Backfill into both caches
            String tsKey = keyFor(id, cm.timestamp);
            // Replacing the latest entry also drops the old sorted key when its timestamp differs,
            // so sortedByTime keeps one entry per id.
            CachedMessage oldMsg = latestByKey.put(id, cm);
            if (oldMsg != null && oldMsg.timestamp != cm.timestamp) {
                sortedByTime.remove(keyFor(id, oldMsg.timestamp));
            }
            sortedByTime.put(tsKey, cm);

            // An already memoised MessageClass is kept rather than rebuilt.
            if (messagesByKey.get(id) != null) return;

            long ts = cm.timestamp;
            Timestamp t = null;
            // Milliseconds are split into seconds and nanoseconds: 12345 gives 12 s and 345000000
            // ns. Zero or negative leaves the timestamp null.
            if (ts > 0) t = new Timestamp(ts / 1000, (int) ((ts % 1000) * 1000000));

            MessageClass mc = new MessageClass(t, cm.sender, cm.receiver, cm.message, cm.imageUrl, cm.extra);

            messagesByKey.putIfAbsent(id, mc);
        } catch (Exception ignored) {
        }
    }

    @SuppressWarnings("unchecked")
    public void loadIndex() {
        try {
            if (!indexFile.exists()) return;
            try (DataInputStream dis = new DataInputStream(new FileInputStream(indexFile))) {
                if (dis.readByte() != 1) return;
                int count = dis.readInt();
                for (int i = 0; i < count; i++) {
                    String key = dis.readUTF();
                    int offset = dis.readInt();
                    indexOffsets.put(key, offset);
                }
                entryCount.set(dis.readInt());
            }
        } catch (Exception ignored) {
        }
    }

    public void saveIndex() {
        try (DataOutputStream dos = new DataOutputStream(new FileOutputStream(indexFile))) {
            dos.writeByte(1);
            // Only persist entries with a valid offset (>= 0).
            List<Map.Entry<String, Integer>> alive = new ArrayList<>();
            for (Map.Entry<String, Integer> e : indexOffsets.entrySet()) {
                if (e.getValue() >= 0) alive.add(e);
            }
            dos.writeInt(alive.size());
            for (Map.Entry<String, Integer> e : alive) {
                dos.writeUTF(e.getKey());
                dos.writeInt(e.getValue());
            }
            dos.writeInt(entryCount.get());
        } catch (Exception e) {
        }
    }

    /** Appends the entry for cm.chatId (unless the stored one is the same) and makes it the latest. */
    public void store(CachedMessage cm) {
        // The write is skipped when the latest entry has the same seen flag and timestamp, so
        // other field changes at the same timestamp are not stored.
        CachedMessage prev = latestByKey.get(cm.chatId);
        if (prev != null && prev.seen == cm.seen && prev.timestamp == cm.timestamp) return;
        try {
            byte[] data = cm.toBytes();
            synchronized (this) {
                ensureMapped();
                if (mappedBuffer == null) return;
                // A writePos of -1 means unknown. The first store scans the index and resumes
                // after the furthest record: offsets 0 (length 100) and 104 (length 50) give 158.
                if (writePos < 0) {
                    writePos = 0;
                    for (Integer off : indexOffsets.values()) {
                        if (off >= writePos) writePos = off + 4 + mappedBuffer.getInt(off);
                    }
                }
                // If the record does not fit, the file grows once. If it still does not fit,
                // because of the 5MB cap or a failed grow, the entry is silently dropped.
                if (writePos + 4 + data.length > mapSize) growFile();
                if (mappedBuffer == null || writePos + 4 + data.length > mapSize) return;
                mappedBuffer.position(writePos);
                mappedBuffer.putInt(data.length);
                mappedBuffer.put(data);
                // The index now points at the newest record; the older record stays in the file as
                // dead space.
                indexOffsets.put(cm.chatId, writePos);
                writePos += 4 + data.length;
                entryCount.incrementAndGet();
            }
            // The memory maps are updated outside the lock, only after the bytes were written.
            latestByKey.put(cm.chatId, cm);
            if (prev != null && prev.timestamp != cm.timestamp) sortedByTime.remove(keyFor(cm.chatId, prev.timestamp));
            sortedByTime.put(keyFor(cm.chatId, cm.timestamp), cm);
            messagesByKey.remove(cm.chatId);
            lastAccess.set(System.currentTimeMillis());
        } catch (Exception ignored) {
        }
    }

    /** Forgets every entry and deletes the chat's fc_ folder (the conversation was deleted). */
    public synchronized void clear() {
        // writePos becomes 0, not -1, so a later store writes from offset 0 of the still-mapped
        // buffer.
        indexOffsets.clear();
        latestByKey.clear();
        messagesByKey.clear();
        sortedByTime.clear();
        entryCount.set(0);
        writePos = 0;
        File[] files = indexFile.getParentFile().listFiles();
        if (files != null) for (File f : files) f.delete();
        indexFile.getParentFile().delete();
    }

    /**
     * Memoised per key. If two threads race, putIfAbsent makes every caller get the same instance.
     */
    public MessageClass toMessageClass(CachedMessage cm) {
        MessageClass existing = messagesByKey.get(cm.chatId);
        if (existing != null) return existing;

        long ts = cm.timestamp;
        Timestamp t = null;
        if (ts > 0) t = new Timestamp(ts / 1000, (int) ((ts % 1000) * 1000000));

        MessageClass mc = new MessageClass(t, cm.sender, cm.receiver, cm.message, cm.imageUrl, cm.extra);

        MessageClass cached = messagesByKey.putIfAbsent(cm.chatId, mc);
        return cached != null ? cached : mc;
    }

}
