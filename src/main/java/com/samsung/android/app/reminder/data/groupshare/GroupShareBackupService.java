/*
 * Runs as a started, unbindable service that turns one download-request action into a foreground
 * notification plus a message for a background handler thread. Each start makes sure the
 * notification channels exist and lazily creates a single HandlerThread and Handler, which later
 * starts reuse. It then either forwards the intent extras as a message or stops itself. The
 * callback given to the Handler processes the messages, and onDestroy quits that thread's looper.
 */
package com.samsung.android.app.reminder.data.groupshare;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;

import com.samsung.android.app.reminder.R;

import logging.Logger;

import com.samsung.android.app.reminder.base.utils.NotificationUtils;

import androidx.core.app.NotificationCompat;

import support.ServiceMessageCallback;

public class GroupShareBackupService extends Service {
    public static final int DEFAULT_STATE = 0;
    private static final String TAG = "Group-GroupShareBackupService";
    /**
     * Stays null until the first non-null start command, so onDestroy has to check it.
     */
    public Handler serviceHandler;

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        if (this.serviceHandler != null) {
            // quitSafely lets messages that are already due finish but drops delayed ones.
            this.serviceHandler.getLooper().quitSafely();
        }
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            Logger.error(TAG, "onStartCommand - intent is null");
            stopSelf();
            // 2 is START_NOT_STICKY, so the system does not recreate the service for this start
            // after killing it.
            return 2;
        }
        // The notification built below posts to this channel id, so all app channels are recreated
        // through NotificationUtils when it is missing.
        if (((NotificationManager) getSystemService("notification"))
                .getNotificationChannel("REMINDER_CHANNEL_ID_RINGTONE") == null) {
            Logger.debug(TAG, "GroupShareBackupService - call createNotificationChannel");
            NotificationUtils.createNotificationChannels(this);
        }
        if (this.serviceHandler == null) {
            // Priority 10 is Android's background thread priority.
            HandlerThread handlerThread = new HandlerThread(TAG, 10);
            handlerThread.start();
            this.serviceHandler = new Handler(handlerThread.getLooper(), new ServiceMessageCallback(0, this));
        }
        // The message is obtained before the action check, so on the stop path it is never sent.
        Message msg = this.serviceHandler.obtainMessage();
        if ("com.samsung.android.mobileservice.ACTION_REQUEST_DOWNLOAD_REMINDER".equals(intent.getAction())) {
            String title = getString(R.string.string_chinese_backup_migration_title);
            String text = getString(R.string.string_chinese_backup_migration_body);
            msg.what = 200;
            // The intent's extras travel to the handler thread as the message data.
            msg.setData(intent.getExtras());
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "REMINDER_CHANNEL_ID_RINGTONE");
            builder.setSmallIcon(R.drawable.noti_hun_reminder);
            builder.setColor(getColor(R.color.notification_icon_tint_color));
            builder.setContentTitle(title);
            builder.setContentText(text);
            // The service is made foreground before the work is queued.
            startForeground(2147483641, builder.build());
            this.serviceHandler.sendMessage(msg);
            return 2;
        }
        // Any other action, including a null one, ends the service right away.
        stopSelf();
        return 2;
    }
}
