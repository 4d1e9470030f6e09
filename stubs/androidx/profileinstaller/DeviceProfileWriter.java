// Stand-in for androidx.profileinstaller's DeviceProfileWriter (profileinstaller is not on the class path): its
// diagnostics callback, which keeps the last result.
package androidx.profileinstaller;

public class DeviceProfileWriter {
    public static class Diagnostics implements ProfileInstaller.DiagnosticsCallback {
        public int lastCode;
        public Object lastData;

        @Override
        public void onResultReceived(int code, Object data) {
            lastCode = code;
            lastData = data;
        }
    }

    public final Diagnostics diagnostics = new Diagnostics();
}
