/*
 * Starts a service in the foreground with a notification id, a notification and a foreground
 * service type. When the platform refuses, it logs a warning instead of throwing.
 */
package work.tasks;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;
import android.util.Log;

import androidx.work.impl.foreground.SystemForegroundService;
import androidx.work.r_2;

public abstract class ForegroundServiceStarter {
    public static void startForegroundSafely(Service service, int i, Notification notification, int i2) {
        try {
            service.startForeground(i, notification, i2);
        } catch (ForegroundServiceStartNotAllowedException e) {
            r_2 logger = r_2.d();
            String str = SystemForegroundService.e;
            // Logs only when 5, the value of Log.WARN, is at least the logger's a field.
            if (5 >= logger.a) {
                Log.w(str, "Unable to start foreground service", e);
            }
        } catch (SecurityException securityException) {
            r_2 logger = r_2.d();
            String str2 = SystemForegroundService.e;
            if (5 >= logger.a) {
                Log.w(str2, "Unable to start foreground service", securityException);
            }
        }
    }
}
