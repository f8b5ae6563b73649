/*
 * Bundles alarm and image helpers. setTimeAlarm and cancelTimeAlarm both start from
 * AccountUtils.createAlarmReceiverIntent with the same action and request code 0, so a cancel
 * matches whatever was last scheduled. loadOrientedBitmap chains the image helpers: it reads the
 * stored rotation, measures the image with getImageSize and fits a 900x1200 box to its orientation
 * with getResizingMaxSize. It then decodes a subsampled copy with decodeSampledBitmap and rotates
 * it. addDropBoxEntry, matchesKeyCode and applyAlpha stand alone.
 */
package app.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Point
import android.net.Uri
import android.os.DropBoxManager
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.KeyEvent
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper
import app.prefs2.DebugLog
import java.io.FileNotFoundException
import java.io.IOException
import androidx.compose.ui.input.key.Key
import app.log2.AppLogger

object ReminderUtils3 {

    private const val TAG = "TimeAlarm"

    @JvmStatic
    fun setTimeAlarm(context: Context, nextAlertTime: Long, alertReminderList: List<String>) {

        AppLogger.logWithTime(
            TAG,
            nextAlertTime,
            "setAlarm for " + alertReminderList.size + " reminders"
        )
        // Only the first three UUIDs are passed to AlarmItemMapper mode 0 for logging; the full
        // list still goes into the intent.
        alertReminderList.stream().limit(3L)
            .forEach(
                AlarmItemMapper(0)::invoke
            )

        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        // Without an AlarmManager nothing is scheduled, and no earlier alarm is cancelled.
        if (alarmManager == null) {
            AppLogger.logWarn(TAG, "alarmManager is null")
            return
        }
        val alarmIntent = AccountUtils.createAlarmReceiverIntent(context).apply {
            action = "com.samsung.android.app.reminder.action.EVENT_TIME_ALARM_EXPIRED"
            putStringArrayListExtra("alert_reminder_list", ArrayList(alertReminderList))
        }
        // FLAG_CANCEL_CURRENT drops any existing PendingIntent with this request code and matching
        // intent, so the new UUID list replaces the old one and only one time alarm is pending.
        val pendingIntent =
            PendingIntent.getBroadcast(
                context,
                0x0,
                alarmIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        // Without exact-alarm permission, setAndAllowWhileIdle fires at or after nextAlertTime
        // even in idle mode but not exactly; otherwise setAlarmClock sets an exact alarm that also
        // uses this PendingIntent as its show intent.
        if (!alarmManager.canScheduleExactAlarms()) {
            ListBuilderHelper.logFlag(
                "canScheduleExactAlarms : ",
                TAG,
                alarmManager.canScheduleExactAlarms()
            )
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextAlertTime, pendingIntent)
        } else {
            alarmManager.setAlarmClock(AlarmManager.AlarmClockInfo(nextAlertTime, pendingIntent), pendingIntent)
        }
    }

    @JvmStatic
    fun cancelTimeAlarm(context: Context) {
        AppLogger.logInfo(TAG, "cancelTimeAlarm")
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Extras take no part in PendingIntent matching, so this extras-free intent with request
        // code 0 matches the one from setTimeAlarm; FLAG_UPDATE_CURRENT creates one if none
        // exists, and cancel then has nothing to remove.
        val alarmIntent = AccountUtils.createAlarmReceiverIntent(context).apply {
            action = "com.samsung.android.app.reminder.action.EVENT_TIME_ALARM_EXPIRED"
        }
        alarmManager.cancel(
            PendingIntent.getBroadcast(
                context,
                0x0,
                alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
    }

    @JvmStatic
    fun addDropBoxEntry(context: Context, text: String?) {
        (context.getSystemService(Context.DROPBOX_SERVICE) as DropBoxManager?)
            ?.addText("com.samsung.android.app.reminder", text.orEmpty())
    }

    /**
     * Key(Int) stores the native code shifted left by 32, so for keyCode 66 the value is 66 shl 32
     * and shifting back yields 66 again.
     */
    @JvmStatic
    fun matchesKeyCode(keyCode: Int, event: KeyEvent): Boolean {
        // The upper 32 bits of the Compose key value are compared with keyCode.
        return Key(event.keyCode).keyCode.shr(32).toInt() == keyCode
    }

    @JvmStatic
    fun loadOrientedBitmap(context: Context, uri: Uri): Bitmap? {
        // Returns null when the query yields no cursor or no row, or when decoding fails; use
        // closes the cursor on every path.
        context.contentResolver.query(
            uri,
            arrayOf("orientation"),
            null,
            null,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                // The orientation value is applied as degrees of rotation only after decoding, in
                // createBitmap.
                val rotation = cursor.getInt(cursor.getColumnIndex("orientation"))
                val matrix = Matrix().apply {
                    postRotate(rotation.toFloat())
                }

                val defaultMaxSize = Point(900, 1200)

                // The size is measured before rotation, so the landscape check uses the stored
                // pixel dimensions; a null size falls back to the portrait box.
                val imageSize = getImageSize(context, uri)
                val targetSize = getResizingMaxSize(imageSize, defaultMaxSize)
                val bitmap = decodeSampledBitmap(
                    context,
                    uri,
                    targetSize.x,
                    targetSize.y
                )

                if (bitmap != null) {
                    return Bitmap.createBitmap(
                        bitmap,
                        0,
                        0,
                        bitmap.width,
                        bitmap.height,
                        matrix,
                        true
                    )
                }
            }
        }
        return null
    }

    @JvmStatic
    fun getImageSize(context: Context, imageUri: Uri?): Point? {
        // Decodes bounds only, so no pixels are allocated; if decoding fails BitmapFactory sets
        // outWidth and outHeight to -1, and the result is Point(-1, -1) rather than null.
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        var pfd: ParcelFileDescriptor? = null
        var imageSize: Point? = null
        try {
            // A null uri or a null descriptor returns null; the finally block still runs, with pfd
            // null.
            pfd = context.getContentResolver().openFileDescriptor(imageUri ?: return null, "r") ?: return null
            val fd = pfd.fileDescriptor
            BitmapFactory.decodeFileDescriptor(fd, null, options)
            imageSize = Point(options.outWidth, options.outHeight)
        } catch (e: FileNotFoundException) {
            Log.e(
                "ImageUtils",
                "getImageSize: e :$e"
            )
        } catch (e: SecurityException) {
            Log.e(
                "ImageUtils",
                "getImageSize: e :$e"
            )
        } catch (e: NullPointerException) {
            Log.e(
                "ImageUtils",
                "getImageSize: e :$e"
            )
        } finally {
            try {
                if (pfd != null) {
                    pfd.close()
                }
            } catch (e2: IOException) {
                Log.e(
                    "ImageUtils",
                    "getImageSize: e :$e2"
                )
            }
        }
        return imageSize
    }

    @JvmStatic
    fun getResizingMaxSize(imageSize: Point?, targetSize: Point): Point {
        // Example: image 4000x3000 with target 900x1200 gives long 1200 and short 900; the image
        // is wider than tall, so the result is 1200x900. A square, portrait or null size gives
        // 900x1200.
        val newLonglength = targetSize.x.coerceAtLeast(targetSize.y)
        val newShortlength = targetSize.x.coerceAtMost(targetSize.y)
        val resultSize = Point()
        if (imageSize != null && imageSize.x > imageSize.y) {
            resultSize.x = newLonglength
            resultSize.y = newShortlength
        } else {
            resultSize.x = newShortlength
            resultSize.y = newLonglength
        }
        Log.d(
            "ImageUtils",
            "getResizingMaxSize: imageSize:$imageSize, targetSize:$targetSize, maxSize:$resultSize"
        )
        return resultSize
    }

    @JvmStatic
    fun decodeSampledBitmap(
        context: Context,
        uri: Uri?,
        reqWidth: Int,
        reqHeight: Int
    ): Bitmap? {
        var bitmap: Bitmap? = null
        var pfd: ParcelFileDescriptor? = null
        try {
            pfd = context.getContentResolver().openFileDescriptor(uri ?: return null, "r")
            if (pfd == null) {
                return null
            }
            val fd = pfd.fileDescriptor
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFileDescriptor(fd, null, options)
            val decodeOptions = BitmapFactory.Options()
            var sampleSize = 1
            // -1 for both sizes disables sampling; otherwise the sample size doubles while a
            // quarter of the remaining pixel count still exceeds reqWidth * reqHeight.
            if (reqWidth == -1 && reqHeight == -1) {
                sampleSize = 1
            } else {
                val width: Int = options.outWidth
                val height: Int = options.outHeight
                val expectedSize: Int = reqWidth * reqHeight
                val realSize: Int = width * height
                // Example: 4000x3000 against 1200x900 gives 12,000,000 / 4 = 3,000,000, which
                // exceeds 1,080,000, so sampleSize becomes 2; the next quarter, 750,000, stops the
                // loop and the image decodes at 2000x1500.
                if (realSize > expectedSize) {
                    var realSize1 = realSize / 4
                    while (realSize1 > expectedSize) {
                        sampleSize *= 2
                        realSize1 /= 4
                    }
                }
            }
            decodeOptions.inSampleSize = sampleSize
            bitmap = BitmapFactory.decodeFileDescriptor(fd, null, decodeOptions)
            if (bitmap == null) {
                DebugLog.logError("ImageUtils", "Image is null")
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } finally {
            try {
                if (pfd != null) {
                    pfd.close()
                }
            } catch (e2: IOException) {
                e2.printStackTrace()
            }
        }
        return bitmap
    }

    @JvmStatic
    fun applyAlpha(color: Int, alpha: Double): Int {
        val result: Int
        // Out-of-range alpha is logged and then clamped: at or below 0 the alpha byte is cleared,
        // and at or above 1 the color is returned unchanged.
        if (alpha < 0 || alpha > 1) {
            Log.e("ImageUtils", "Wrong alpha value : $alpha")
        }
        if (alpha <= 0) {
            result = color and 0x00FFFFFF
        } else if (alpha >= 1) {
            result = color
        } else {
            // The existing alpha is scaled, not replaced: 0x80FF0000 with 0.5 takes alpha 128 to
            // 64, giving 0x40FF0000. NaN fails every comparison, is not logged and yields alpha 0.
            val argb = (color).ushr(24)
            val newArgb = (argb * alpha).toInt()
            result = newArgb shl 24 or (color and 0x00FFFFFF)
        }
        return result
    }
}
