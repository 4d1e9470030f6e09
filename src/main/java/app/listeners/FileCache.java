package app.listeners;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.ui.misc.Helpers;

public final class FileCache implements AutoCloseable {
    // Disk-backed key-value cache. Binary format: 4-byte write
    // position header followed by sequential records of
    // [keyLen:4][valLen:4][key][value]. Key is "group:name" format.
    // In-memory HashMap index reconstructed from records on load.
    // No integrity check — if process crashes mid-write, next load finds
    // corrupted record and truncates there.
    public final RandomAccessFile file;
    public final FileChannel channel;
    public final MappedByteBuffer buffer;
    public final HashMap index = new HashMap<>();
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public int writePosition;
    public final int MAX_SIZE = 2097152; // 2MB limit
    public static final Charset UTF8 = StandardCharsets.UTF_8;

    public FileCache(String filePath) throws IOException {
        this.file = new RandomAccessFile(filePath, "rw");
        this.channel = file.getChannel();
        this.buffer = channel.map(FileChannel.MapMode.READ_WRITE, 0, MAX_SIZE);
        this.buffer.order(ByteOrder.nativeOrder());
        this.writePosition = buffer.getInt(0);
        if (writePosition < 4 || writePosition > MAX_SIZE) {
            writePosition = 4;
        }
        reloadInternal();
    }

    private void reloadInternal() {
        int pos = 4;
        // Reusable byte buffer for record scanning — grown on demand
        byte[] scanBuf = new byte[4096];
        while (pos + 8 <= writePosition) {
            int keyLen = buffer.getInt(pos);
            int valLen = buffer.getInt(pos + 4);
            if (keyLen <= 0 || valLen < 0 || pos + 8L + keyLen + valLen > MAX_SIZE)
                break;
            int totalLen = keyLen + valLen;
            if (totalLen > scanBuf.length) {
                scanBuf = new byte[totalLen];
            }
            int offset = pos + 8;
            buffer.position(offset);
            buffer.get(scanBuf, 0, keyLen);
            buffer.get(scanBuf, keyLen, valLen);
            String keyStr = new String(scanBuf, 0, keyLen, UTF8);
            String value = new String(scanBuf, keyLen, valLen, UTF8);
            int sep = keyStr.indexOf(':');
            if (sep >= 0) {
                String group = keyStr.substring(0, sep);
                String name = keyStr.substring(sep + 1);
                HashMap map = (HashMap) index.get(group);
                if (map == null) {
                    map = new HashMap<>();
                    index.put(group, map);
                }
                map.put(name, value);
            }
            pos += 8 + keyLen + valLen;
        }
        writePosition = pos;
    }

    public final void put(String group, String name, String value) {
        String key = Helpers.concatThree(group, ":", name);
        byte[] keyBytes = key.getBytes(UTF8);
        byte[] valBytes = value.getBytes(UTF8);
        int recordSize = 8 + keyBytes.length + valBytes.length;
        lock.writeLock().lock();
        try {
            // When the mapped region is full, writing restarts after the header with the current values only
            if (writePosition + recordSize > MAX_SIZE) {
                HashMap current = new HashMap<>(index);
                writePosition = 4;
                index.clear();
                for (Object g : current.entrySet())
                    for (Object e : ((HashMap) ((Map.Entry) g).getValue()).entrySet())
                        put((String) ((Map.Entry) g).getKey(), (String) ((Map.Entry) e).getKey(), (String) ((Map.Entry) e).getValue());
            }
            buffer.putInt(writePosition, keyBytes.length);
            buffer.putInt(writePosition + 4, valBytes.length);
            buffer.position(writePosition + 8);
            buffer.put(keyBytes);
            buffer.put(valBytes);
            writePosition += recordSize;
            buffer.putInt(0, writePosition);
            HashMap map = (HashMap) index.get(group);
            if (map == null) {
                map = new HashMap<>();
                index.put(group, map);
            }
            map.put(name, value);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public final SettingsSnapshot getSnapshot(String group) {
        lock.readLock().lock();
        try {
            HashMap stored = (HashMap) index.get(group);
            if (stored == null)
                return null;
            HashMap copy = new HashMap<>(stored.size());
            for (Object entry : stored.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                String k = (String) e.getKey();
                Object v;
                if (k.equals("status_enabled")) {
                    v = Boolean.valueOf((String) e.getValue());
                } else {
                    v = e.getValue();
                }
                copy.put(k, v);
            }
            return new SettingsSnapshot(copy);
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public final void close() {
        try {
            try {
                buffer.putInt(0, writePosition);
                buffer.force();
            } catch (Throwable ignored) {}
            channel.close();
            file.close();
        } catch (Throwable ignored) {}
    }
}
