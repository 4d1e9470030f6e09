// Stand-in for gRPC-OkHttp OkHttpFrameLogger.SettingParams: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package framing;

public enum SettingId {
    HEADER_TABLE_SIZE(1), ENABLE_PUSH(2), MAX_CONCURRENT_STREAMS(4), MAX_FRAME_SIZE(5), MAX_HEADER_LIST_SIZE(6),
    INITIAL_WINDOW_SIZE(7);

    public final int index;

    SettingId(int index) {
        this.index = index;
    }
}
