/*
 * Looks up the running app's own PackageInfo by its package name with no extra flags.
 * PackageInfoFlags needs API 33, and a missing package throws NameNotFoundException.
 */
package app.asset;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public abstract class PackageInfoUtils {
    public static PackageInfo fetchPackageInfo(PackageManager packageManager, Context context) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0L));
    }
}
