/*
 * Stores key/value records in a file mapped into memory, appending each record after the last. The
 * constructor maps a fixed 2 MiB window and replays the records already there, which rebuilds the
 * in-memory index and finds where the next append starts. append writes a record and updates the
 * index under the write lock. close takes the same lock, flushes the mapping and closes the
 * channel.
 */
package app.profile;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class MappedKeyValueLog implements AutoCloseable {
    /**
     * 2 * 1,048,576 = 2,097,152 bytes; the file is mapped at this size, and no record may end past
     * it.
     */
    private static final int CAPACITY = 2 * 1_048_576;

    public final FileChannel channel;
    public final MappedByteBuffer buffer;
    public final int capacity;
    /**
     * Byte offset where the next record goes; it starts past any records replayed in the
     * constructor.
     */
    public int writePos = 0;
    /**
     * Document id to field to value; a later record for the same document and field replaces the
     * earlier value.
     */
    public final HashMap<String, HashMap<String, String>> index = new HashMap<>();
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public MappedKeyValueLog(String path) throws IOException {
        channel = new RandomAccessFile(path, "rw").getChannel();
        capacity = CAPACITY;
        try {
            buffer = channel.map(FileChannel.MapMode.READ_WRITE, 0, capacity);
        } catch (IOException e) {
            channel.close();
            throw e;
        }
        // Lengths and chars are read and written in the device's native byte order, so the file is
        // read back with the same order it was written with.
        buffer.order(ByteOrder.nativeOrder());
        // The records already in the file are indexed, and appends go on after them
        while (writePos + 8 <= capacity) {
            int keyLen = buffer.getInt(writePos);
            int valLen = buffer.getInt(writePos + 4);
            // Replay stops at the first header with a key length of zero or less, a negative value
            // length, or a record running past capacity; writePos stays there, so later appends
            // overwrite from that point. The long arithmetic keeps huge corrupt lengths from
            // overflowing int.
            if (keyLen <= 0 || valLen < 0 || writePos + 8L + keyLen * 2L + valLen * 2L > capacity) break;
            StringBuilder key = new StringBuilder(keyLen), value = new StringBuilder(valLen);
            for (int i = 0; i < keyLen; i++) key.append(buffer.getChar(writePos + 8 + i * 2));
            for (int i = 0; i < valLen; i++) value.append(buffer.getChar(writePos + 8 + keyLen * 2 + i * 2));
            int colonIdx = key.indexOf(":");
            // Keys with no colon, or starting with one, are replayed but never indexed.
            if (colonIdx > 0) index.computeIfAbsent(key.substring(0, colonIdx), k -> new HashMap<>()).put(key.substring(colonIdx + 1), value.toString());
            writePos += 8 + keyLen * 2 + valLen * 2;
        }
    }

    // Record layout: key length, value length, then the UTF-16 chars of key and value.
    // Keys of the form "doc:field" are also indexed in memory.
    public final void append(String prefixedKey, String value) {
        ByteBuffer buf = buffer;
        if (prefixedKey == null || value == null) return;
        int keyLen = prefixedKey.length();
        int valLen = value.length();
        // Example: key "u1:name" (7 chars) with value "Ann" (3 chars) takes 8 + 14 + 6 = 28 bytes.
        int totalBytes = 8 + keyLen * 2 + valLen * 2;
        ReentrantReadWriteLock lock = this.lock;
        lock.writeLock().lock();
        try {
            // A record that does not fit is dropped: nothing is written and neither writePos nor
            // the index changes.
            if (writePos + totalBytes > capacity) return;
            buf.putInt(writePos, keyLen);
            buf.putInt(writePos + 4, valLen);
            int offset = writePos + 8;
            for (int i = 0; i < keyLen; i++) buf.putChar(offset + i * 2, prefixedKey.charAt(i));
            offset += keyLen * 2;
            for (int i = 0; i < valLen; i++) buf.putChar(offset + i * 2, value.charAt(i));
            writePos += totalBytes;
            int colonIdx = prefixedKey.indexOf(':');
            // Only the first colon splits the key, so "a:b:c" gives document "a" and field "b:c".
            if (colonIdx > 0) {
                String docId = prefixedKey.substring(0, colonIdx);
                String field = prefixedKey.substring(colonIdx + 1);
                HashMap<String, HashMap<String, String>> idx = index;
                HashMap<String, String> fields = idx.get(docId);
                if (fields == null) {
                    fields = new HashMap<>();
                    idx.put(docId, fields);
                }
                fields.put(field, value);
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public final void close() throws IOException {
        ReentrantReadWriteLock lock = this.lock;
        lock.writeLock().lock();
        try {
            // force writes the mapped changes to storage before the channel closes.
            buffer.force();
            channel.close();
        } finally {
            lock.writeLock().unlock();
        }
    }
}
