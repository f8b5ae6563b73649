/*
 * Builds and shows a parking-reminder notification from fields the caller sets, and schedules an
 * expiry broadcast three minutes after it is shown. buildNotification copies title, contentText,
 * photoPath, uuid and extras into the builder inherited from BaseNotification, so those fields
 * must be set before it runs. With a uuid the notification opens the saved reminder and offers
 * done and dismiss actions. Without one it offers a configure action and opens a save-with-photo
 * screen carrying extras.
 */
package app.reminder.notify

import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import androidx.core.graphics.drawable.IconCompat
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper
import com.samsung.android.app.reminder.base.utils.ImageUtils
import com.samsung.android.app.reminder.base.utils.NotificationUtils
import com.samsung.android.app.reminder.ui.notification.ReminderNotificationService
import androidx.core.app.NotificationCompat
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

class ParkingReminderNotification(context: Context) : BaseNotification(context) {
    var title: String? = null
    var uuid: String? = null
    var keyParking: String? = null
    var contentText: String? = null
    var photoPath: String? = null
    var extras: Bundle? = null

    override fun show() {
        val context = context
        val alarm = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // 180000 ms after now: a show at t=0 expires at t=180000.
        val time = System.currentTimeMillis() + 180000
        val intent = Intent()
        intent.setComponent(
            ComponentName(
                context,
                "com.samsung.android.app.reminder.ui.notification.ReminderNotificationReceiver"
            )
        )
        intent.setAction("com.samsung.android.app.reminder.action.EVENT_PARKING_NOTIFICATION_EXPIRED")
        // With a fixed request code and the same intent, each show cancels the earlier pending
        // intent and replaces it with this one.
        val pIntent = PendingIntent.getBroadcast(
            context,
            90001,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )
        // Without exact-alarm permission the expiry falls back to an inexact alarm that may still
        // fire while idle. Otherwise it is set as an alarm clock, which also passes pIntent as the
        // show intent.
        if (!alarm.canScheduleExactAlarms()) {
            val tmp = "canScheduleExactAlarms : "
            ListBuilderHelper.logFlag(tmp, "ParkingReminderUtil", alarm.canScheduleExactAlarms())
            alarm.setAndAllowWhileIdle(0, time, pIntent)
        } else {
            alarm.setAlarmClock(AlarmManager.AlarmClockInfo(time, pIntent), pIntent)
        }
        // Scheduling happens first, then the base class shows the notification.
        super.show()
    }

    fun buildNotification() {
        val uuid = uuid
        val title = this.title
        val builder = builder
        builder.setContentTitle(title)
        builder.setContentText(contentText)
        // Later updates through the same builder do not alert again.
        builder.setOnlyAlertOnce(true)
        builder.setWhen(System.currentTimeMillis())
        val photoPath = photoPath
        // A photo path that is set but missing or unreadable still installs the picture style,
        // with a null bitmap.
        if (photoPath != null) {
            val supportedMimeTypes = ImageUtils.supportedMimeTypes
            val exists = File(photoPath).exists()
            var bitmap: Bitmap? = null
            if (exists) {
                try {
                    // decodeFile returns null for an unreadable image; the width access then
                    // throws into the catch, which leaves bitmap null.
                    val decoded = BitmapFactory.decodeFile(photoPath)
                    val matrix = Matrix()
                    // Rotates by the image's EXIF angle so the picture shows upright, such as 90
                    // degrees for a sideways photo.
                    matrix.postRotate(ImageUtils.getExifRotation(photoPath).toFloat())
                    bitmap = Bitmap.createBitmap(
                        decoded,
                        0,
                        0,
                        decoded.width,
                        decoded.height,
                        matrix,
                        true
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val largeIcon: IconCompat? = if (bitmap == null) null else IconCompat.createWithBitmap(bitmap)
            builder.setLargeIcon(bitmap)
            val style = NotificationCompat.BigPictureStyle()
            style.bigPicture(bitmap)
            // Clearing the large icon in the expanded style leaves only the big picture there.
            style.bigLargeIcon(null as Bitmap?)
            builder.setStyle(style)
        }
        val context = context
        if (uuid != null) {
            // Stores the uuid in the notification's extras as well as in each intent below.
            builder.setExtras(androidx.core.os.bundleOf("uuid" to uuid))
            val intent = Intent("com.samsung.android.app.reminder.action.ACTION_NOTIFICATION_CLICK_EVENT")
            intent.setClassName(
                "com.samsung.android.app.reminder",
                "com.samsung.android.app.reminder.ui.notification.NotificationDropActivity"
            )
            // CLEAR_TASK starts the activity in a fresh task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("type", 6)
            intent.putExtra("ids", intArrayOf(15))
            intent.putExtra("uuid", uuid)
            intent.putExtra("group_type", 0)
            intent.putExtra("clicked_custom_notification_content", false)
            // Each getAndIncrement gives the next pending intent its own request code. From 10,
            // the content, done and dismiss intents get 10, 11 and 12, so they stay distinct
            // PendingIntents.
            val requestCode: AtomicInteger = NotificationUtils.requestCodeCounter
            val pIntent = PendingIntent.getActivity(
                context,
                requestCode.getAndIncrement(),
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
            )
            builder.setContentIntent(pIntent)
            val intent2 = Intent(context, ReminderNotificationService::class.java)
            intent2.putExtra("type", 4)
            intent2.putExtra("ids", intArrayOf(15))
            intent2.putExtra("uuid", uuid)
            intent2.putExtra("group_type", 0)
            val doneIntent = PendingIntent.getService(
                context,
                requestCode.getAndIncrement(),
                intent2,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            builder.addAction(0, context.resources.getString(2131951962), doneIntent)
            // Swiping the notification away sends the same service request as the done action.
            builder.setDeleteIntent(doneIntent)
            val intent3 = Intent(context, ReminderNotificationService::class.java)
            intent3.putExtra("type", 1)
            intent3.putExtra("ids", intArrayOf(15))
            intent3.putExtra("uuid", uuid)
            intent3.putExtra("group_type", 0)
            val dismissIntent = PendingIntent.getService(
                context,
                requestCode.getAndIncrement(),
                intent3,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            builder.addAction(
                0, context.resources.getString(2131953602), dismissIntent
            )
        } else {
            // Without a uuid, both actions go to the broadcast receiver, and a tap opens the
            // save-with-photo screen.
            val action = "com.samsung.android.app.reminder.action.ACTION_PARKING_CLICK_NOTIFICATION_CONFIGURE"
            val intent4 = Intent(action)
            intent4.setClassName(
	                "com.samsung.android.app.reminder",
	                 "com.samsung.android.app.reminder.ui.notification.ReminderNotificationReceiver"
            )
            val requestCode: AtomicInteger = NotificationUtils.requestCodeCounter
            val configIntent = PendingIntent.getBroadcast(
	                context,
	                requestCode.getAndIncrement(),
	                intent4,
	                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            builder.addAction(
	                0, context.resources.getString(2131953611), configIntent
            )
            val action2 = "com.samsung.android.app.reminder.action.ACTION_PARKING_NOTIFICATION_DISMISS"
            val intent5 = Intent(action2)
            intent5.setClassName(
	                "com.samsung.android.app.reminder",
	                "com.samsung.android.app.reminder.ui.notification.ReminderNotificationReceiver"
            )
            val dismissIntent2 = PendingIntent.getBroadcast(
	                context,
	                requestCode.getAndIncrement(),
	                intent5,
	                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // Swiping the notification away sends the dismiss broadcast.
            builder.setDeleteIntent(dismissIntent2)
            val action3 = "com.samsung.android.app.reminder.action.ACTION_NOTIFICATION_CLICK_SAVE_WITH_PHOTO"
            val intent6 = Intent(action3)
            intent6.setClassName(
	                "com.samsung.android.app.reminder",
	                "com.samsung.android.app.reminder.ui.notification.NotificationDropActivity"
            )
            intent6.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // extras must be set in this branch; a null value throws here.
            intent6.putExtras(extras!!)
            val clickIntent = PendingIntent.getActivity(
	                context,
	                requestCode.getAndIncrement(),
	                intent6,
	                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            builder.setContentIntent(clickIntent)
        }
        // Applies in both branches and puts this notification in the default reminder group.
        builder.setGroup("REMINDER_GROUP_ID_DEFAULT")
    }
}
