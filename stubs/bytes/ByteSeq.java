// Stand-in for okio.ByteString: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package bytes;

public final class ByteSeq {
    public final byte[] bytes;

    public ByteSeq(byte[] bytes) {
        this.bytes = bytes;
    }

    public int length() {
        return bytes.length;
    }

    public String hex() {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes)
            sb.append(String.format("%02x", b & 255));
        return sb.toString();
    }
}
