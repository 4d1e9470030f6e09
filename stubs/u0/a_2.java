// Stand-in for androidx.profileinstaller's DeviceProfileWriter (profileinstaller is not on the class path)
package u0;

import java.io.Serializable;

public class a_2 {
    public static class Diagnostics {
        public int lastCode;
        public Serializable lastData;

        public void e(int code, Serializable data) {
            lastCode = code;
            lastData = data;
        }
    }

    public final Diagnostics b = new Diagnostics();
}
