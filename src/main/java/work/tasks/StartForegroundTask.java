/*
 * Runnable that carries everything startForeground needs (service, notification id, notification
 * and foreground service type) so the call can be posted and run later. It delegates to
 * ForegroundServiceStarter, which turns refusals into log warnings rather than exceptions.
 */
package work.tasks;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public final class StartForegroundTask implements Runnable {
    public final SystemForegroundService service;
    public final int id;
    public final Notification notification;
    public final int foregroundServiceType;

    public StartForegroundTask(SystemForegroundService service, int id, Notification notification, int foregroundServiceType) {
        this.service = service;
        this.id = id;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ForegroundServiceStarter.startForegroundSafely(this.service, this.id, this.notification, this.foregroundServiceType);
    }
}
