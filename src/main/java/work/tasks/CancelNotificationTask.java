/*
 * Runnable that captures a foreground service and a notification id. When run, it passes the id to
 * cancel on the service's d field, so the cancel can be queued and executed later.
 */
package work.tasks;

import androidx.work.impl.foreground.SystemForegroundService;

public final class CancelNotificationTask implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;

    public CancelNotificationTask(SystemForegroundService service, int notificationId) {
        this.service = service;
        this.notificationId = notificationId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.service.d.cancel(this.notificationId);
    }
}
