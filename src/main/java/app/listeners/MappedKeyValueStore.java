/*
 * Keeps string key/value records in an append-only log inside a 1 MiB memory-mapped file. A key is
 * looked up by scanning every record from offset 0 up to writePosition, and the last record for a
 * key wins. The constructor maps the file and finds where earlier records end, and writeEntry
 * appends, wrapping to offset 0 when the buffer is full. Three readers pick out records whose key
 * starts with the prefix Helpers.concatTwo(uid, ":") builds and turn them into alert, general or
 * privacy snapshots. Only writeEntry on wrap and close flush the mapping to disk.
 */
package app.listeners;

import com.chat.thaidating.Settings.PrivacyActivity;

import app.alerts.AlertSettings;
import app.constraint.KeyedValueBase;
import app.privacy.PrivacySettingsSnapshot;
import app.ui.misc.Helpers;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;

public final class MappedKeyValueStore implements AutoCloseable{
    /**
     * Byte length of the mapping; every constructor branch sets it to 1048576 (1 MiB).
     */
    public final int size;
    public final MappedByteBuffer buffer;
    public final FileChannel channel;
    /**
     * Offset one past the newest record; readers stop here, so after a wrap only records written
     * since offset 0 are read. Volatile so a reading thread sees the value last set by a writer.
     */
    public volatile int writePosition;
    /**
     * Selects a switch branch in the constructor, writeEntry and close; in each of those methods
     * every branch does the same work.
     */
    public final int mode;

    /**
     * Opens or creates the file and maps its first 1 MiB read-write; FileChannel.map grows a
     * shorter file to that size. It then scans the stored records to place writePosition, and
     * throws IOException if the file cannot be opened or mapped.
     */
    public MappedKeyValueStore(final String file,final int mode) throws IOException {
        this.mode=mode;
        switch (mode){
            case 1:{
                size = 1048576;
                writePosition = 0;
                RandomAccessFile raf = new RandomAccessFile(file, "rw");
                channel = raf.getChannel();
                buffer = channel.map(FileChannel.MapMode.READ_WRITE, 0, size);
                // Ints and chars are written and read in the device's own byte order, so a file
                // moved to a machine with the other order reads back as wrong lengths.
                buffer.order(ByteOrder.nativeOrder());
                // The mapping stays valid after the file, and with it its channel, is closed.
                raf.close();
                break;
            }
            case 2:{
                this.size= 1048576;
                writePosition = 0;
                RandomAccessFile raf = new RandomAccessFile(file, "rw");
                channel = raf.getChannel();
                buffer = channel.map(FileChannel.MapMode.READ_WRITE, 0, size);
                buffer.order(ByteOrder.nativeOrder());
                raf.close();
                break;
            }
            default:{
                this.size= 1048576;
                writePosition = 0;
                RandomAccessFile raf = new RandomAccessFile(file, "rw");
                channel = raf.getChannel();
                buffer = channel.map(FileChannel.MapMode.READ_WRITE, 0, size);
                buffer.order(ByteOrder.nativeOrder());
                raf.close();
                break;
            }
        }
        // Records of an earlier session stay: writing goes on after the last one
        int pos = 0;
        // A fresh file is all zeros, so the first keyLen is 0 and writePosition stays 0. Example:
        // key "u:k" (3 chars) and value "v" (1 char) take 8 + 6 + 2 = 16 bytes, so the next record
        // is read at offset 16.
        while (pos + 8 <= size) {
            int keyLen = buffer.getInt(pos);
            int valLen = buffer.getInt(pos + 4);
            // Stops at the zero terminator writeEntry leaves, at a negative length, or at a record
            // that would run past the mapping. The long arithmetic keeps huge lengths from
            // overflowing int before the comparison.
            if (keyLen <= 0 || valLen < 0 || pos + 8L + keyLen * 2L + valLen * 2L > size) break;
            pos += 8 + keyLen * 2 + valLen * 2;
        }
        writePosition = pos;
    }

    // Each record is: key length, value length, then key and value chars; writing wraps to the start when the buffer is full,
    // and a zero key length after the newest record ends them.
    public void writeEntry(final String key, final String value) {
        switch (mode){
            case 0:{
                int pos = writePosition;
                int keyLen = key.length();
                int valueLen = value.length();
                // Each char takes two bytes, so a 4-char key and a 10-char value need 8 + 8 + 20 =
                // 36 bytes.
                int needed = 8 + keyLen * 2 + valueLen * 2;
                // When the record does not fit, the mapping is flushed and the record goes to
                // offset 0, over the oldest records. A record larger than the whole 1 MiB still
                // does not fit there, and the puts throw IndexOutOfBoundsException.
                if (pos + needed > size) {
                    try {
                        // A failed flush is ignored and the write goes on.
                        buffer.force();
                    } catch (final Throwable ignored) {}
                    pos = 0;
                }
                buffer.putInt(pos, keyLen);
                buffer.putInt(pos + 4, valueLen);
                int offset = pos + 8;
                for (int i = 0; i < keyLen; i++) {
                    buffer.putChar(offset + i * 2, key.charAt(i));
                }
                offset += keyLen * 2;
                for (int i = 0; i < valueLen; i++) {
                    buffer.putChar(offset + i * 2, value.charAt(i));
                }
                // After a wrap this moves writePosition back near 0, so readers no longer reach
                // the older records still lying beyond it.
                writePosition = pos + needed;
                if (writePosition + 4 <= size) buffer.putInt(writePosition, 0); // ends the records after a wrap
                break;
            }
            // Same steps as mode 0.
            case 1:{
                int pos = writePosition;
                int keyLen = key.length();
                int valueLen = value.length();
                int needed = 8 + keyLen * 2 + valueLen * 2;
                if (pos + needed > size) {
                    try {
                        buffer.force();
                    } catch (final Throwable ignored) {}
                    pos = 0;
                }
                buffer.putInt(pos, keyLen);
                buffer.putInt(pos + 4, valueLen);
                int offset = pos + 8;
                for (int i = 0; i < keyLen; i++) {
                    buffer.putChar(offset + i * 2, key.charAt(i));
                }
                offset += keyLen * 2;
                for (int i = 0; i < valueLen; i++) {
                    buffer.putChar(offset + i * 2, value.charAt(i));
                }
                writePosition = pos + needed;
                if (writePosition + 4 <= size) buffer.putInt(writePosition, 0); // ends the records after a wrap
                break;
            }
            // Same steps as mode 0, for every other mode value.
            default:{
                int pos = writePosition;
                int keyLen = key.length();
                int valueLen = value.length();
                int needed = 8 + keyLen * 2 + valueLen * 2;
                if (pos + needed > size) {
                    try {
                        buffer.force();
                    } catch (final Throwable ignored) {}
                    pos = 0;
                }
                buffer.putInt(pos, keyLen);
                buffer.putInt(pos + 4, valueLen);
                int offset = pos + 8;
                for (int i = 0; i < keyLen; i++) {
                    buffer.putChar(offset + i * 2, key.charAt(i));
                }
                offset += keyLen * 2;
                for (int i = 0; i < valueLen; i++) {
                    buffer.putChar(offset + i * 2, value.charAt(i));
                }
                writePosition = pos + needed;
                if (writePosition + 4 <= size) buffer.putInt(writePosition, 0); // ends the records after a wrap
                break;
            }
        }
    }

    /**
     * Returns the newest stored value for each of the four alert keys under this uid, or null when
     * none of them is found. Only keys with the prefix have their value decoded; the rest are
     * skipped using their stored lengths.
     */
    public AlertSettings readAlertSettings(final String uid){
        String targetPrefix = Helpers.concatTwo(uid,":");
        String keyStr;
        String valStr;
        String matchAlert= null,chatAlert= null,likeAlert= null,visitAlert= null;
        String key;
        try {
            int pos = 0;
            // The scan stops at writePosition. Any exception from a bad length, such as a read
            // past the mapping, ends it and keeps what was found so far.
            while (pos < writePosition) {
                int keyLen = buffer.getInt(pos);
                int valLen = buffer.getInt(pos + 4);
                int offset = pos + 8;
                StringBuilder sb = new StringBuilder(keyLen);
                for (int i = 0; i < keyLen; i++) {
                    sb.append(buffer.getChar(offset + i * 2));
                }
                keyStr = sb.toString();
                if (keyStr.startsWith(targetPrefix)) {
                    offset += keyLen * 2;
                    sb = new StringBuilder(valLen);
                    for (int i = 0; i < valLen; i++) {
                        sb.append(buffer.getChar(offset + i * 2));
                    }
                    valStr = sb.toString();
                    key = keyStr.substring(targetPrefix.length());
                    // A later record overwrites an earlier one, so the last write of each key
                    // wins; other keys under the prefix are ignored.
                    switch (key){
                        case "alert_match":{
                            matchAlert=valStr;
                            break;
                        }
                        case "alert_chats":{
                            chatAlert=valStr;
                            break;
                        }
                        case "alert_likes":{
                            likeAlert=valStr;
                            break;
                        }
                        case "alert_visits":{
                            visitAlert=valStr;
                            break;
                        }
                    }
                }
                pos += 8 + keyLen * 2 + valLen * 2;
            }
        } catch (Exception ignored) {}
        if (matchAlert != null || chatAlert != null || likeAlert != null || visitAlert != null) {
            // Alerts that were not found stay null, and the trailing 1 is passed through
            // unchanged.
            return new AlertSettings(matchAlert,chatAlert, likeAlert, visitAlert, 1);
        }
        return null;
    }

    /**
     * Collects every key under the uid prefix, with the prefix removed, into a map in which later
     * records replace earlier ones for the same key. Returns null when nothing matched, otherwise
     * a SettingsSnapshot over a copy typed as HashMap<String, Object>.
     */
    public SettingsSnapshot readSettingsMap(final String uid){
        HashMap<String, String> storedValues=new HashMap<>();
        String targetPrefix = Helpers.concatTwo(uid,":");
        String keyStr;
        String valStr;
        try {
            int pos = 0;
            while (pos < writePosition) {
                int keyLen = buffer.getInt(pos);
                int valLen = buffer.getInt(pos + 4);
                int offset = pos + 8;
                StringBuilder sb = (new StringBuilder(keyLen));
                for (int i = 0; i < keyLen; i++) {
                    sb.append(buffer.getChar(offset + i * 2));
                }
                keyStr = sb.toString();
                if (keyStr.startsWith(targetPrefix)) {
                    offset += keyLen * 2;
                    sb = (new StringBuilder(valLen));
                    for (int i = 0; i < valLen; i++) {
                        sb.append(buffer.getChar(offset + i * 2));
                    }
                    valStr = sb.toString();
                    keyStr=keyStr.substring(targetPrefix.length());
                    storedValues.put(keyStr, valStr);
                }
                pos += 8 + keyLen * 2 + valLen * 2;
            }
        } catch (Exception ignored) {}
        return (storedValues.isEmpty() ? null : new SettingsSnapshot(new HashMap<String, Object>(storedValues)));
    }

    /**
     * Fills one slot per entry of PrivacyActivity.settingCodes, in that order, with the newest
     * value whose key suffix equals KeyedValueBase.keyFor of that code. Slots with no record stay
     * null, and unlike the other readers it never returns null.
     */
    public PrivacySettingsSnapshot readPrivacySettings(final String uid){
        String[] vals = new String[PrivacyActivity.settingCodes.length];
        String targetPrefix = Helpers.concatTwo(uid,":");
        String valStr;
        try {
            int pos = 0;
            while (pos < writePosition) {
                int keyLen = buffer.getInt(pos);
                int valLen = buffer.getInt(pos + 4);
                int offset = pos + 8;
                StringBuilder sb = (new StringBuilder(keyLen));
                for (int i = 0; i < keyLen; i++) {
                    sb.append(buffer.getChar(offset + i * 2));
                }
                String selKey = sb.toString();
                if (selKey.startsWith(targetPrefix)) {
                    offset += keyLen * 2;
                    sb = (new StringBuilder(valLen));
                    for (int i = 0; i < valLen; i++) {
                        sb.append(buffer.getChar(offset + i * 2));
                    }
                    valStr = sb.toString();
                    selKey=selKey.substring(targetPrefix.length());
                    // Linear search: each matching record may call keyFor for every code, and a
                    // suffix that matches no code is dropped.
                    for (int i=0;i < PrivacyActivity.settingCodes.length;++i) {
                        final int keyID = PrivacyActivity.settingCodes[i];
                        final String key = KeyedValueBase.keyFor(keyID);
                        if(key.equals(selKey)){
                            vals[i]=valStr;
                            break;
                        }
                    }
                }
                pos += 8 + keyLen * 2 + valLen * 2;
            }
        } catch (Exception ignored) {}
        // The 3 is passed through unchanged.
        return new PrivacySettingsSnapshot(vals, 3);
    }

    /**
     * Flushes the mapping, then closes the channel. Each step's failure is ignored, so close never
     * throws and the channel is closed even if the flush fails.
     */
    @Override
    public void close(){
        switch (mode){
            case 0:{
                try {
                    buffer.force();
                } catch (final Throwable ex) {
                }
                try {
                    channel.close();
                } catch (final Throwable ex) {
                }
                break;
            }
            case 1:{
                try {
                    buffer.force();
                } catch (final Throwable ex) {
                }
                try {
                    channel.close();
                } catch (final Throwable ex) {
                }
                break;
            }
            default:{
                try {
                    buffer.force();
                } catch (final Throwable ex) {
                }
                try {
                    channel.close();
                } catch (final Throwable ex) {
                }
                break;
            }
        }
    }
}
