/*
 * Tells whether the app may post notifications. The constructor fetches the system
 * NotificationManager. From API 24 the check goes to NotificationUtil. Below that it asks
 * AppOpsManager, looking up checkOpNoThrow and the OP_POST_NOTIFICATION constant by name through
 * reflection.
 */
package app.notification;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;

public final class NotificationHelper {
    public final Context context;
    public final NotificationManager notificationManager;

    static {
        new HashSet<>();
    }

    public NotificationHelper(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE
        );
    }

    public boolean areNotificationsEnabled() {
        return Build.VERSION.SDK_INT >= 24
                ? NotificationUtil.areNotificationsEnabled(notificationManager)
                : areNotificationsEnabledOld();
    }

    /**
     * for Android versions below Android 7.0
     */
    private boolean areNotificationsEnabledOld() {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class<?> appOpsClass;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(
                    "checkOpNoThrow",
                    Integer.TYPE,
                    Integer.TYPE,
                    String.class
            );
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // The field is static, so Field.get ignores its object argument and returns the op
            // number.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled; any other mode the op check returns gives
            // false.
            return (Integer) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED;
        } catch (ClassNotFoundException
                 | NoSuchMethodException
                 | NoSuchFieldException
                 | InvocationTargetException
                 | IllegalAccessException
                 | RuntimeException
                 ignored) {}
        // Reached when any reflective step throws, so a failed lookup reports notifications as
        // enabled rather than disabled.
        return true;
    }
}
