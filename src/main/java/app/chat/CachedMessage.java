/*
 * Holds one cached chat message and turns it into a compact binary record or back, using
 * DataOutputStream and DataInputStream. The record is a version byte of 1, then timestamp, kind,
 * the seen flag and six modified-UTF-8 strings. fromBytes reads these in exactly the order toBytes
 * writes them, so any field change must be made in both methods. MessageDiskCache stores these
 * bytes behind a length prefix.
 */
package app.chat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Binary-serialisable message entry stored in the on-disk message cache.
 */
public final class CachedMessage {
    public long timestamp;
    public String chatId;
    public String sender;
    public String receiver;
    public String message;
    public String imageUrl;
    public String extra;
    public byte kind;
    public boolean seen;

    public static CachedMessage fromBytes(byte[] data) throws IOException {
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
        // A record with any other version byte yields null instead of an exception; a truncated
        // array throws EOFException.
        if (dis.readByte() != 1) return null;
        CachedMessage cm = new CachedMessage();
        cm.timestamp = dis.readLong();
        cm.kind = dis.readByte();
        cm.seen = dis.readBoolean();
        cm.chatId = dis.readUTF();
        cm.sender = dis.readUTF();
        cm.receiver = dis.readUTF();
        cm.message = dis.readUTF();
        cm.imageUrl = dis.readUTF();
        cm.extra = dis.readUTF();
        return cm;
    }

    public byte[] toBytes() throws IOException {
        // 323 is only the starting buffer capacity; the stream grows as needed.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(323);
        DataOutputStream dos = new DataOutputStream(bos);
        dos.writeByte(1); // version
        dos.writeLong(timestamp);
        dos.writeByte(kind);
        dos.writeBoolean(seen);
        // Null strings are written as "", so a round trip turns null fields into empty strings.
        // writeUTF throws UTFDataFormatException if a string encodes to more than 65535 bytes.
        dos.writeUTF(chatId != null ? chatId : "");
        dos.writeUTF(sender != null ? sender : "");
        dos.writeUTF(receiver != null ? receiver : "");
        dos.writeUTF(message != null ? message : "");
        dos.writeUTF(imageUrl != null ? imageUrl : "");
        dos.writeUTF(extra != null ? extra : "");
        return bos.toByteArray();
    }
}
