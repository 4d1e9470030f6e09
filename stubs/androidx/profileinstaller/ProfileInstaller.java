// Stand-in for androidx.profileinstaller.ProfileInstaller (profileinstaller is not on the class path): writing the
// profile does nothing here.
package androidx.profileinstaller;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ProfileInstaller {
    public interface DiagnosticsCallback {
        void onResultReceived(int code, Object data);
    }

    public static final DiagnosticsCallback EMPTY_DIAGNOSTICS = (code, data) -> {
    };

    public static void writeProfile(Context context, Executor executor, DiagnosticsCallback diagnostics,
                                    boolean forceWriteProfile) {
    }
}
