// Stand-in for gRPC-OkHttp Settings: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package protocol;

public final class PeerSettings {
    public final int[] values = new int[10];
    public int set;

    public boolean isSet(int index) {
        return (set & (1 << index)) != 0;
    }
}
