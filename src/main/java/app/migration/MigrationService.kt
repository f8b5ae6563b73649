/*
 * Base class for start-only migration services that do their work off the main thread. onCreate
 * starts a named HandlerThread and binds a MigrationHandler to its looper. Each onStartCommand
 * queues the intent together with its start id and moves the service to the foreground with a
 * notification. Subclasses supply the four hooks that the handler calls for every intent. If no
 * handler exists, the request fails at once with error code 1.
 */
package app.migration

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import logging.Logger
import com.samsung.android.app.reminder.R
import androidx.core.app.NotificationCompat

abstract class MigrationService(val tag: String) : Service() {
    /**
     * Both fields are set in onCreate and stay null until then.
     */
    @Volatile var looper: Looper? = null
    @Volatile var handler: MigrationHandler? = null

    abstract fun getMigrationType(intent: Intent): Int
    abstract fun handleError(errorCode: Int, source: String?)
    abstract fun onIntentReceived(intent: Intent)
    abstract fun onMigrationSuccess(source: String?)

    /**
     * Returning null refuses binding, so the service can only be started.
     */
    final override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    final override fun onCreate() {
        val handlerThread = HandlerThread("MigrationService[$tag]")
        handlerThread.start()
        // getLooper blocks until the new thread has prepared its looper, so the value is ready
        // before the handler is built.
        looper = handlerThread.looper
        looper?.let {
            handler = MigrationHandler(this, it)
        }
    }

    final override fun onDestroy() {
        // quit drops any messages still queued, so pending migrations are not processed after
        // destroy.
        looper?.quit()
    }

    final override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Logger.logInfo("MigrationService", "onStartCommand")
        handler?.let {
            val message = it.obtainMessage()
            message.arg1 = startId
            message.obj = intent
            it.sendMessage(message)

            val notificationManager = getSystemService("notification") as NotificationManager
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "REMINDER_CHANNEL_ID_RINGTONE",
                    getString(R.string.sync_notification_group),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )

            val notificationBuilder = NotificationCompat.Builder(this, "REMINDER_CHANNEL_ID_RINGTONE")
            notificationBuilder.setContentTitle(resources.getString(R.string.private_message_reminder_urgent_title))
            notificationBuilder.setContentText(resources.getString(R.string.preparing))
            // A foreground notification must carry a small icon; the app's reminder notification icon.
            notificationBuilder.setSmallIcon(R.drawable.tw_ic_noti_reminder_mtrl)
            val notification = notificationBuilder.build()

            // The foreground notification is posted after the message is queued, and uses id 10
            // for every request.
            startForeground(10, notification)
            // The system does not recreate the service with this intent if the process is killed.
            return START_NOT_STICKY
        } ?: run {
            Logger.logError("MigrationService", "serviceHandler is null")
            val error = if (intent.hasExtra("SOURCE")) intent.getStringExtra("SOURCE") else ""
            // Without a handler the intent is never processed; the subclass gets code 1 and the
            // SOURCE value, or an empty string.
            handleError(1, error)
            stopSelf()
            return START_NOT_STICKY
        }
    }
}
