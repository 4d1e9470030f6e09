// Stand-in for okio.Buffer: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package bytes;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public final class ByteQueue {
    public final ByteArrayOutputStream data = new ByteArrayOutputStream();
    public long size;

    public void write(ByteSeq seq) {
        data.write(seq.bytes, 0, seq.bytes.length);
        size = data.size();
    }

    public ByteSeq snapshot(int count) {
        return new ByteSeq(Arrays.copyOf(data.toByteArray(), count));
    }
}
