/*
 * Builds the JSON payloads that an app-context consumer reads about reminders: a per-reminder
 * summary, a list-view search result and a single-reminder detail result. The two result builders
 * wrap their data as a viv.reminderApp.AppContextResult with one values entry. buildReminderObject
 * is the hub: it calls buildWhenObject, which picks a timestamp and time zone and passes them to
 * buildDateTimeObject, and it calls the two thumbnail helpers that read the attached files. The
 * object holds no state. The summary builder logs JSON errors and returns what it has, while the
 * two result builders rethrow them as RuntimeException.
 */
package app.appcontext

import android.content.Context
import android.media.ExifInterface
import android.text.TextUtils
import app.subtitle.SubtitleFactory
import com.samsung.android.app.reminder.base.utils.FileUtils2
import com.samsung.android.app.reminder.base.utils.ImageUtils
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.model.type.Reminder
import app.log2.AppLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import output.OutputUtils
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object AppContextUtils {
    /**
     * Fills the summary field by field; when a put throws JSONException, the remaining fields are
     * skipped and the partly filled object is still returned.
     */
    fun buildReminderObject(context: Context, reminder: Reminder): JSONObject {
        val obj = JSONObject()
        try {
            val groupType = reminder.groupType
            // Group type 2 reads the contents of type 4 as the name; every other group type reads
            // type 1.
            val textType = if (groupType == 2) 4 else 1
            val contents = reminder.getContentsByType(textType)
            // An empty attachment list becomes null, so the thumbnail helpers see null for both a
            // missing and an empty list.
            val attachedImages = reminder.attachedFileList?.takeUnless { !(NonEmptyListFilter().invoke(it) as Boolean) }
            obj.put("reminderId", reminder.uuid)
            if (contents != null && !TextUtils.isEmpty(contents.text)) {
                obj.put("reminderName", contents.text)
            } else {
                // A null contents or an empty text falls back to a string resource for the name.
                obj.put("reminderName", context.getString(2131953646))
            }
            obj.put("when", buildWhenObject(reminder))
            val dates = reminder.dates
            // The all-day flag only reflects whether dates is set; no field of dates is inspected.
            if (dates == null) {
                obj.put("isAllDayReminder", false)
            } else {
                obj.put("isAllDayReminder", true)
            }
            obj.put("thumbnail", buildThumbnail(context, attachedImages))
            obj.put("thumbnail_orientation", buildThumbnailOrientation(context, attachedImages))
            val attachedImageInfo = OutputUtils.buildAttachedImages(context, attachedImages)
            obj.put("attachedImages", attachedImageInfo)
            obj.put("complete", reminder.isCompleted)
            obj.put("favorite", reminder.favorite == 1)
            val loc = OutputUtils.getLocationName(reminder)
            obj.put("locationName", loc)
            val namedPlace = OutputUtils.getUnifiedProfileName(reminder)
            obj.put("namedPlace", namedPlace)
            val inOut = OutputUtils.getInAndOutType(reminder)
            obj.put("inAndOut", inOut)
            var placeRepeat = "None"
            if (OutputUtils.hasPlaceAlarm(reminder)) {
                val alarmPlace = reminder.alarmPlace
                if (alarmPlace != null) {
                    // Repeat type 10 repeats every time; any other is reported as "never"
                    placeRepeat = if (alarmPlace.repeatType == 10) "everytime" else "never"
                }
            }
            obj.put("isPlaceRepeat", "everytime" == placeRepeat)
            val alarm = reminder.alarm
            // True only when an alert time exists and the alarm's repeat type is 5 per
            // AlarmRepeatFilter; a null alarm gives false.
            val isTimeRepeatReminder = OutputUtils.hasAlertTime(reminder) &&
                    (alarm?.let { AlarmRepeatFilter().invoke(it) as Boolean } ?: false)
            obj.put("isTimeRepeat", isTimeRepeatReminder)
            val locale = Locale.getDefault()
            val cfg = OutputUtils.createLocaleConfiguration(context, locale)
            val repeatText = OutputUtils.getRepeatText(context, reminder, cfg)
            obj.put("repeatText", repeatText)
            // The subtitle is built from the dates object when present, otherwise from the
            // reminder itself.
            val repeatObj = reminder.dates ?: reminder
            val secondaryText = SubtitleFactory.createSubtitleFor(context, repeatObj, false).buildText(cfg, locale)
            obj.put("secondaryText", secondaryText)
        } catch (e: JSONException) {
            AppLogger.logError("[AppContextUtils] Failed to build reminder object: $e")
        }
        return obj
    }

    fun buildSearchResult(reminderCount : Int, totalCount : Long, remindersArray : JSONArray) : JSONObject {
        val resultObject = JSONObject()
        val appResultObject = JSONObject()
        try {
            // Example: reminderCount 0 gives result false and "no reminders found", 1 gives "found
            // a reminder", and 3 gives "found some reminders"; negative counts also take the last
            // branch.
            appResultObject.put("result", reminderCount > 0)
            appResultObject.put("supportUpdateAction", true)
            appResultObject.put("reminderCount", reminderCount)
            appResultObject.put("totalReminderCount", totalCount)
            val resultDescription = if (reminderCount > 1) {
                "found some reminders"
            } else if (reminderCount == 1) {
                "found a reminder"
            } else {
                "no reminders found"
            }
            appResultObject.put("description", resultDescription)
            appResultObject.put("savedConditions", "None")
            appResultObject.put("reminderAlert", false)
            appResultObject.put("screenSourceType", "listView")
            appResultObject.put("reminder", remindersArray)
            val values = JSONArray()
            values.put(appResultObject)
            resultObject.put("type", "viv.reminderApp.AppContextResult")
            resultObject.put("values", values)
            return resultObject
        } catch (e: JSONException) {
            // JSON failures are rethrown unchecked here, unlike buildReminderObject, which logs
            // them.
            throw RuntimeException(e)
        }
    }

    fun buildDateTimeObject(v: Long, tz: TimeZone) : JSONObject {
        val obj = JSONObject()
        try {
            // Zero or negative millis return a fresh empty object instead of a date near the
            // epoch.
            if (v <= 0) return JSONObject()
            // The date and time parts come from one Calendar in the given zone, so both describe
            // the same instant.
            with(Calendar.getInstance(tz)) {
                setTimeInMillis(v)
                obj.put("date", OutputUtils.buildDateObject(this))
                obj.put("time", OutputUtils.buildTimeObject(this))
            }
        } catch (e: JSONException) {
            AppLogger.logError("[AppContextUtils] Fail to buildDateTimeObject: $e")
        }
        return obj
    }

    fun buildWhenObject(reminder: Reminder) : JSONObject {
        try {
            val eventType = reminder.eventType
            val alarmTime = reminder.alarmTime
            // For event types 7, 4, 1, 8 and 10 with a positive alert time, the alert instant is
            // shown in the device zone. Otherwise, for example event type 4 with alertTime 0, it
            // falls back to the dates start time read in UTC, or to an empty object when dates is
            // null.
            if ((eventType == 7 || eventType == 4 || eventType == 1 || eventType == 8 || eventType == 10)
                    && alarmTime != null && alarmTime.alertTime > 0L) {
                val alertTime = reminder.alarmTime!!.alertTime
                return buildDateTimeObject(alertTime, TimeZone.getDefault())
            }
            val dates = reminder.dates ?: return JSONObject()
            return buildDateTimeObject(dates.startTime, TimeZone.getTimeZone("UTC"))
        } catch (e: JSONException) {
            return JSONObject()
        }
    }

    fun buildDetailResult(context : Context, reminder : Reminder) : JSONObject {
        // Uses OutputUtils.buildReminderObject with three null arguments, not this object's
        // buildReminderObject, so the detail entry is built separately from the summary.
        val reminderObject = OutputUtils.buildReminderObject(
                context,
                reminder,
                null,
                null,
                null
        )

        val appResultObject = JSONObject()
        val resultObject = JSONObject()
        try {
            // Counts are fixed at 1 and the screen source is detail, because exactly one reminder
            // is described.
            appResultObject.put("result", true)
            appResultObject.put("supportUpdateAction", true)
            appResultObject.put("reminderCount", 1)
            appResultObject.put("totalReminderCount", 1)
            appResultObject.put("description", "found  a reminder")
            appResultObject.put("savedConditions", "None")
            appResultObject.put("reminderAlert", false)
            appResultObject.put("screenSourceType", "detail")
            appResultObject.put("reminder", JSONArray().put(reminderObject))
            resultObject.put("type", "viv.reminderApp.AppContextResult")
            resultObject.put("values", JSONArray().put(appResultObject))
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }

        return resultObject
    }

    /**
     * Returns the content URI of the first attachment that has a file name and a file-provider
     * URI; attachments without a URI are skipped. An exception ends the search and, like finding
     * no match, gives "None".
     */
    fun buildThumbnail(context: Context, attachedFiles: List<AttachedFile>?) : String {
        if (attachedFiles != null && !attachedFiles.isEmpty()) {
            try {
                for (attachedFile in attachedFiles) {
                    if (!TextUtils.isEmpty(attachedFile.fileName)) {
                        val imagePath = attachedFile.getAbsoluteImagePath(context)
                        val contentUri = FileUtils2.getFileProviderUri(context, imagePath)
                        if(contentUri != null) {
                            return contentUri.toString()
                        }
                    }
                }
            } catch (e : Exception) {
                AppLogger.logError("[AppContextUtils] Failed to build reminder thumbnail : $e")
            }
        }
        return "None"
    }

    /**
     * Only the first attachment with a file name is read. Its EXIF Orientation, taken as 1 when
     * absent, is converted to degrees. Any exception, such as an unreadable file, yields "None".
     */
    fun buildThumbnailOrientation(context: Context, attachedFiles: List<AttachedFile>?) : String {
        if (attachedFiles != null && !attachedFiles.isEmpty()) {
            try {
                for (attachedFile in attachedFiles) {
                    if (!TextUtils.isEmpty(attachedFile.fileName)) {
                        val imagePath = attachedFile.getAbsoluteImagePath(context)
                        val ei = ExifInterface(imagePath)
                        val deg = ImageUtils.exifOrientationToDegrees(ei.getAttributeInt("Orientation", 1))
                        return deg.toString()
                    }
                }
            } catch (e : Exception) {
                AppLogger.logError("[AppContextUtils] Failed to build reminder thumbnail orientation : $e")
            }
        }
        return "None"
    }
}
