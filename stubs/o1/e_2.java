// Plain stand-in for androidx.profileinstaller ProfileInstaller (obfuscated o1.e_2): t =
// writeProfile. Installing an ART baseline profile is the device's business and the app ships
// none, so the write reports to the diagnostics (a) that no profile was found.
package o1;

import android.content.Context;

import java.util.concurrent.Executor;

public class e_2 {
    /** ProfileInstaller.DiagnosticsCallback: hears the result code of a write. */
    public interface Diagnostics {
        void onResultReceived(int code, Object data);
    }

    public static final int RESULT_BASELINE_PROFILE_NOT_FOUND = 6;
    public static final Diagnostics a = (code, data) -> { };

    public static void t(Context context, Executor executor, Diagnostics diagnostics, boolean forceWriteProfile) {
        executor.execute(() -> diagnostics.onResultReceived(RESULT_BASELINE_PROFILE_NOT_FOUND, null));
    }
}
