/*
 * Turns reminder models, image EXIF data and status values into the JSON objects and strings given
 * to an external agent, and writes the literal "None" wherever a value is absent.
 * buildReminderObject is the main entry point. It fills the name, timing, place, occasion, repeat,
 * subtitle, category and attached-image keys by calling the smaller builders further down.
 * hasPlaceAlarm and hasAlertTime decide which of those keys get real values and which get "None".
 * Every date-time value has one shape, a "date" object and a "time" object, whether it comes from
 * a timestamp or is all "None". The object holds no state apart from that constant, so its
 * functions can be called in any order.
 */
package output

import com.samsung.android.app.reminder.R

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.ExifInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.core.util.Pair

import com.samsung.android.app.reminder.base.constant.WelnetixConstants
import com.samsung.android.app.reminder.base.utils.FileUtils2
import com.samsung.android.app.reminder.base.utils.ImageUtils
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.MainImage
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData

import app.appcontext.AttachedFileNameFilter
import app.appcontext.AttachedImageInfoCollector
import app.appcontext.FirstItemSelector
import app.appcontext.NonEmptyFileListFilter
import app.log3.WelnetixUtils
import welnetix.canvas.CanvasHelper
import component.ComponentHolder
import components.ComponentProvider
import reminder.data.DayNames
import app.reminder.subtitle.ReminderDisplayUtils
import app.subtitle.SubtitleFactory

import java.io.IOException
import java.util.Calendar
import java.util.Locale
import java.util.Optional
import java.util.TimeZone
import java.util.regex.Pattern

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object OutputUtils {

    /**
     * Placeholder written for every missing value in the output; getLocationName compares against
     * it without regard to case.
     */
    private const val none = "None"

    @JvmStatic
    fun addExifTimeInfo(exif: ExifInterface, result: JSONObject) {
        try {
            // The attribute text is parsed as a millisecond count. Text that is not a plain number
            // throws NumberFormatException, which is logged, and "when" is then left off the
            // result.
            val sDateTime = exif.getAttribute(ExifInterface.TAG_DATETIME)
            sDateTime?.also {
                val jTime = JSONObject().apply {
                    put("dateTime", buildDateTimeObject(it.toLong(), TimeZone.getDefault()))
                }
                result.put("when", jTime)
            }
        } catch (ex: JSONException) {
            WelnetixUtils.logError("[OutputUtils][GET ATTACHED VISION INFO] Error on attached image's time parsing: $ex")
        } catch (ex: NumberFormatException) {
            WelnetixUtils.logError("[OutputUtils][GET ATTACHED VISION INFO] Error on attached image's time parsing: $ex")
        }
    }

    @JvmStatic
    fun addExifGeoLocation(exif: ExifInterface, result: JSONObject) {
        try {
            // getLatLong fills index 0 with latitude and index 1 with longitude and returns false
            // when the image has no position. In that case the result gets no "geoLocation" key.
            val gpsLocation = FloatArray(2)
            JSONObject().apply {
                if (exif.getLatLong(gpsLocation)) {
                    put("latitude", gpsLocation[0].toDouble())
                    put("longitude", gpsLocation[1].toDouble())
                    result.put("geoLocation", this)
                }
            }
        } catch (ex: JSONException) {
            WelnetixUtils.logError("[OutputUtils][GET ATTACHED VISION INFO] Error on attached image's geo point parsing: $ex")
        } catch (ex: NumberFormatException) {
            WelnetixUtils.logError("[OutputUtils][GET ATTACHED VISION INFO] Error on attached image's geo point parsing: $ex")
        }
    }

    @JvmStatic
    fun parseMapCoordinates(input: String?): Pair<Double?, Double?> {
        // A null or empty input, a non-matching input and a failed number parse all give a pair of
        // two nulls, never a pair with only one value.
        if (input.isNullOrEmpty()) return Pair(null, null)

        // The whole input must match. Any text, newlines included, may come before the map query
        // link, but the link must end the input with q=lat,long. Each part needs 1–3 integer
        // digits and at least one decimal digit. For example, text ending in the link with
        // q=37.5,-122.1 gives (37.5, -122.1), while a trailing space or an integer such as 37
        // fails the match.
        val pattern = "(^(.|\\n)*https://maps\\.google\\.com/maps\\?q=(?<lat>-?[0-9]{1,3}\\.[0-9]+),(?<long>-?[0-9]{1,3}\\.[0-9]+)$)"
        val matcher = Pattern.compile(pattern).matcher(input)

        if (!matcher.matches()) return Pair(null, null)

        return try {
            val stLat = matcher.group("lat") ?: return Pair(null, null)
            val stLong = matcher.group("long") ?: return Pair(null, null)
            Pair(stLat.toDouble(), stLong.toDouble())
        } catch (ex: IndexOutOfBoundsException) {
            Pair(null, null)
        } catch (ex: NumberFormatException) {
            Pair(null, null)
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun putThumbnailInfo(
        context: Context,
        reminder: Reminder,
        result: JSONObject
    ) {
        // These four image types, an empty image path and an IOException all write JSONObject.NULL
        // to both thumbnail keys, so the keys are always present.
        if (reminder.mainImageType == 0 ||
            reminder.mainImageType == 8 ||
            reminder.mainImageType == 9 ||
            reminder.mainImageType == 10
        ) {
            result.put("thumbnail", JSONObject.NULL)
            result.put("thumbnail_orientation", JSONObject.NULL)
            return
        }

        try {
            val path = MainImage.getMainImagePath(context, reminder.mainImageName)

            if (path.isNullOrEmpty()) {
                result.put("thumbnail", JSONObject.NULL)
                result.put("thumbnail_orientation", JSONObject.NULL)
                return
            }

            val imageUri = FileUtils2.getFileProviderUri(context, path)
            // The thumbnail URI is put and the read grant is made before the EXIF read. If
            // ExifInterface then throws IOException, the catch block overwrites both keys with
            // null, but the grant has already been made.
            result.put("thumbnail", imageUri.toString())
            context.grantUriPermission("com.samsung.android.welnetix.agent", imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

            val exif = ExifInterface(path)
            // A missing orientation tag reads as ORIENTATION_NORMAL, so images without EXIF
            // orientation still get a degree value.
            val fileOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

            result.put("thumbnail_orientation", ImageUtils.exifOrientationToDegrees(fileOrientation))
        } catch (ex: IOException) {
            WelnetixUtils.logError("[OutputUtils] Error on setThumbnailInfo: $ex")
            result.put("thumbnail", JSONObject.NULL)
            result.put("thumbnail_orientation", JSONObject.NULL)
        }
    }

    @JvmStatic
    fun logWarning(msg: String) {
        // logWarning, logInfo and logError all share this one tag and differ only in log level.
        Log.w("dslai[2.2.4]@" + "ContextualInsightCapabilityImpl", msg)
    }

    @JvmStatic
    fun buildAlertDateTime(reminder: Reminder): JSONObject {
        return try {
            if (!hasAlertTime(reminder)) return buildEmptyDateTime()
            // The !! is covered by hasAlertTime, which returns true only when alarmTime is
            // non-null and its alertTime is positive. The timestamp is shown in the device's
            // default time zone.
            buildDateTimeObject(reminder.alarmTime!!.alertTime, TimeZone.getDefault())
        } catch (e: JSONException) {
            e.printStackTrace()
            JSONObject()
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun buildEmptyDateTime(): JSONObject = JSONObject().apply {
        put("date", JSONObject().apply {
            put("year", none)
            put("month", none)
            put("day", none)
        })

        put("time", JSONObject().apply {
            put("hour", none)
            put("minute", none)
            put("second", none)
            put("timezone", none)
        })
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun buildDateObject(date: Calendar): JSONObject = JSONObject().apply {
        put("year", date.get(Calendar.YEAR))
        // Calendar.MONTH counts from 0, so March reads as 2 and is written as 3.
        put("month", date.get(Calendar.MONTH) + 1)
        put("day", date.get(Calendar.DATE))
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun buildTimeObject(time: Calendar): JSONObject = JSONObject().apply {
        put("hour", time.get(Calendar.HOUR_OF_DAY))
        put("minute", time.get(Calendar.MINUTE))
        put("second", time.get(Calendar.SECOND))
        // The zone ID comes from the calendar's own zone, for example "UTC" for reminder dates and
        // the default zone for alert times.
        put("timezone", time.timeZone.toZoneId().id)
    }

    @JvmStatic
    fun buildDateTimeObject(date: Long, timeZone: TimeZone): JSONObject {
        val result = JSONObject()

        try {
            // Zero or negative timestamps count as "no time" and give the all-"None" shape.
            if (date <= 0) return buildEmptyDateTime()

            val calendar = Calendar.getInstance(timeZone).apply {
                timeInMillis = date
            }

            result.put("date", buildDateObject(calendar))
            result.put("time", buildTimeObject(calendar))
            return result
        } catch (e: JSONException) {
            CanvasHelper.logError("[OutputUtils] Fail to buildDateTimeObject: $e")
        }
        return result
    }

    @JvmStatic
    fun buildDaysArray(bDays: BooleanArray): JSONArray {
        val result = JSONArray()

        // Index i is looked up in DayNames.dayNames, so the array must not be longer than that
        // table. For example, [false, true, false] gives [dayNames[1]].
        for (i in bDays.indices) {
            if (bDays[i]) result.put(DayNames.dayNames[i])
        }

        // An empty array, or one with no true entry, gives ["None"] rather than an empty array.
        if (result.length() == 0) result.put(none)
        return result
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun putDefaultRepeat(result: JSONObject) {
        result.run {
            put("timeRepeat", WelnetixConstants.CreateReminderAction.TIME_REPEAT_NEVER.value())
            put("timeRepeatInterval", 0)
            put("timeRepeatCount", 0)
            put("days", JSONObject().apply {
                // The empty boolean array makes "days" always hold {"day": ["None"]}.
                put("day", buildDaysArray(BooleanArray(0)))
            })
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun putRepeatInfo(result: JSONObject, isRepeat: Boolean, s_rrule: String?) {
        var count = 0
        var interval = 0
        var days = BooleanArray(0)
        var stRepeat = WelnetixConstants.CreateReminderAction.TIME_REPEAT_NEVER.value()

        if (isRepeat) {
            // The rule string is parsed in the device's default time zone. Frequency codes 0–5 map
            // to minute through year, and any other code maps to "never".
            val s_repeat = RepeatData(s_rrule, false, true, TimeZone.getDefault().id)

            stRepeat = when (s_repeat.frequency) {
                0 -> WelnetixConstants.CreateReminderAction.TIME_REPEAT_EVERY_MIN.value()
                1 -> WelnetixConstants.CreateReminderAction.TIME_REPEAT_EVERY_HOUR.value()
                2 -> WelnetixConstants.CreateReminderAction.TIME_REPEAT_EVERY_DAY.value()
                3 -> WelnetixConstants.CreateReminderAction.TIME_REPEAT_EVERY_WEEK.value()
                4 -> WelnetixConstants.CreateReminderAction.TIME_REPEAT_EVERY_MONTH.value()
                5 -> WelnetixConstants.CreateReminderAction.TIME_REPEAT_EVERY_YEAR.value()
                else -> WelnetixConstants.CreateReminderAction.TIME_REPEAT_NEVER.value()
            }

            interval = s_repeat.interval
            days = s_repeat.repeatDayOfWeeks
            count = s_repeat.repeatDuration.endCount
        }

        result.run {
            put("timeRepeat", stRepeat)
            put("timeRepeatInterval", interval)
            put("timeRepeatCount", count)

            // The "days" key is written only when the parsed rule has a day-of-week array. A
            // non-repeating call leaves "days" out entirely, unlike putDefaultRepeat.
            days
                .takeIf { it.isNotEmpty() }
                ?.let { put("days", JSONObject().apply { put("day", buildDaysArray(days)) }) }
        }
    }

    @JvmStatic
    fun buildReminderDateTimeObject(reminder: Reminder): JSONObject {
        try {
            return reminder
                .dates
                ?.let {
                    // Reminder dates are shown in UTC, unlike alert times, which use the default
                    // zone. "allDay" is added in both branches, and defaults to false when there
                    // are no dates.
                    buildDateTimeObject(
                        it.startTime,
                        TimeZone.getTimeZone("UTC")
                    ).apply { put("allDay", it.allDay) }
                } ?: buildEmptyDateTime().apply { put("allDay", false) }
        } catch (e: JSONException) {
            CanvasHelper.logError("[OutputUtils] Fail to buildReminderDateTimeObject: $e")
        }

        return JSONObject()
    }

    @JvmStatic
    fun buildReminderObject(
        context: Context,
        reminder: Reminder,
        params: Bundle?,
        localeConfiguration: Configuration?,
        locale: Locale?
    ): JSONObject {

        return JSONObject().apply {
            try {
                put("reminderId", reminder.uuid)

                var type = 1
                // Group type 2 reads its name from content type 4, and every other group reads
                // content type 1. Missing content or empty text falls back to the localized
                // untitled string.
                if (reminder.groupType == 2) type = 4

                reminder
                    .getContentsByType(type)
                    ?.takeUnless { TextUtils.isEmpty(it.text) }
                    ?.apply { put("reminderName", text) }
                    ?: put("reminderName", context.getString(R.string.untitled))

                JSONObject().apply {
                    put("dateTime", buildAlertDateTime(reminder))
                    put("reminderDateTime", buildReminderDateTimeObject(reminder))

                }.also {
                    put("when", it)
                }
            } catch (e: JSONException) {
                CanvasHelper.logError("[OutputUtils] Failed to build When object")
            }

            // This is a separate try from the name and timing part, so a JSON failure there still
            // lets the place, repeat and image keys be written.
            try {
                JSONObject().apply {
                    put("type", WelnetixUtils.toLocationSourceName(reminder.groupType))
                    put("space", WelnetixUtils.toLocationSourceName(reminder.groupType))
                }.also {
                    put("group", it)
                }

                // When params is non-null, the bundle value is used only if the reminder has a
                // place alarm and the value is non-empty. Otherwise the key is "None", even if the
                // reminder could supply a name. The value is derived from the reminder only when
                // params is null.
                put("locationName", params
                    ?.let { params.getString("CreateReminderPlaceName")
                        .takeIf { hasPlaceAlarm(reminder) && !TextUtils.isEmpty(it) } ?: none }
                    ?: getLocationName(reminder))

                put("namedPlace", params
                    ?.let { params.getString("CreateReminderNamedPlace")
                        .takeIf { hasPlaceAlarm(reminder) && !TextUtils.isEmpty(it) } ?: none }
                    ?: getUnifiedProfileName(reminder))

                put("inAndOut", params
                    ?.let { params.getString("CreateReminderInAndOut")
                        .takeIf { hasPlaceAlarm(reminder) && !TextUtils.isEmpty(it) } ?: none }
                    ?: getInAndOutType(reminder))

                put("placeRepeat", reminder.alarmPlace
                    ?.takeIf { hasPlaceAlarm(reminder) }
                    ?.let {
                        // Repeat type 10 repeats every time; any other is "never", and no place
                        // alarm gives "None".
                        if (it.repeatType == 10) "everytime" else "never"
                    } ?: none)

                // The start hour of the place alarm's active period selects the period name
                put("placePeriod", reminder.alarmPlace
                    ?.takeIf { hasPlaceAlarm(reminder) }
                    ?.run {
                        // The hour is read in the device's default zone. Only the exact start
                        // hours 4, 12, 17 and 23 get a period name. For example, a start at 17:00
                        // gives "Evening" and one at 18:00 gives "AllDay".
                        Calendar.getInstance().apply { timeInMillis = this@run.duringOptionStartTime }.run {
                            when (get(Calendar.HOUR_OF_DAY)) {
                                4 -> "Morning"
                                12 -> "Afternoon"
                                17 -> "Evening"
                                23 -> "Night"
                                else -> "AllDay"
                            }
                        }
                    } ?: none)

                // getInt returns 0 for a missing key, which maps to "None". Without an alert time
                // the occasion is "None" whatever the bundle holds.
                put("ocassion", params
                    ?.getInt("CreateReminderOccasion")
                    .takeIf { hasAlertTime(reminder) }
                    ?.run {
                        when (this) {
                            1 -> WelnetixConstants.CreateReminderAction.OCCASION_WHEN_I_WAKE_UP.value()
                            2 -> WelnetixConstants.CreateReminderAction.OCCASION_BEFORE_I_GO_TO_BED.value()
                            3 -> WelnetixConstants.CreateReminderAction.OCCASION_WHEN_I_GO_TO_WORK.value()
                            4 -> WelnetixConstants.CreateReminderAction.OCCASION_WHEN_I_GOT_OFF_WORK.value()
                            else -> none
                        }
                    } ?: none)

                // Repeat data comes from the first source present, in this order. Dates with a
                // non-empty rule are parsed, and dates with an empty rule get the default. Without
                // dates, an alarm with an alert time and repeat type 5 parses its own rule. An
                // alert time with any other repeat type writes "never" with no "days" key.
                // Anything else gets the default.
                reminder.dates?.run {
                    rrule.takeUnless { TextUtils.isEmpty(it) }
                        ?.let { putRepeatInfo(this@apply, true, rrule) }
                        ?: putDefaultRepeat(this@apply)
                } ?: reminder.alarm?.run {
                    when (hasAlertTime(reminder)) {
                        true -> {
                            if (repeatType == 5) {
                                putRepeatInfo(this@apply, true, (this@run as AlarmTime).rrule)
                            } else {
                                putRepeatInfo(this@apply, false, "")
                            }
                        }
                        else -> {
                            putDefaultRepeat(this@apply)
                        }
                    }
                } ?: putDefaultRepeat(this@apply)

                // When a locale configuration is given, the subtitle and category texts are
                // resolved in that locale rather than the context's own.
                val resultContext = localeConfiguration
                    ?.run { context.createConfigurationContext(localeConfiguration) } ?: context

                put("repeatText", getRepeatText(context, reminder, localeConfiguration))
                put("secondaryText", SubtitleFactory
                    .createSubtitleFor(resultContext, reminder, false)
                    .buildText(localeConfiguration, locale)
                )

                reminder.spaceCategory
                    ?.let {
                        // The exact name "LOCAL_SPACE" is replaced by the localized my-place
                        // label, and any other name is written as it is. A null category leaves
                        // "categoryName" out.
                        when (it.name.equals("LOCAL_SPACE", ignoreCase = false)) {
                            true -> resultContext.resources.getString(R.string.reminder_group_my_place)
                            false -> it.name
                        }
                    }
                    ?.run { put("categoryName", this) }

                // A null file list, or one rejected by NonEmptyFileListFilter, passes null here,
                // which buildAttachedImages turns into ["None"].
                put("attachedImages", buildAttachedImages(
                    context,
                    Optional
                        .ofNullable(reminder.attachedFileList)
                        .filter { NonEmptyFileListFilter().invoke(it) as Boolean }
                        .map(FirstItemSelector()::invoke)
                        .orElse(null) as List<String>?
                ))
            } catch (e: JSONException) {
                CanvasHelper.logError("[OutputUtils] Fail to build Reminder Object")
            }
        }
    }

    @JvmStatic
    fun buildAttachedImages(context: Context, attachedFileList: List<*>?): JSONArray {
        val result = JSONArray()

        // Only a null or empty list gives ["None"]. If items exist but none pass
        // AttachedFileNameFilter, the result is an empty array.
        if (attachedFileList.isNullOrEmpty()) {
            Log.d("Reminder\$Welnetix2.0", "[GET ATTACHED IMAGE INFO] Nothing is attached")
            result.put(none)
        } else {
            WelnetixUtils.logInfo("[GET ATTACHED IMAGE INFO] ${attachedFileList.size} files attached")

            // Null entries are dropped first. AttachedImageInfoCollector receives the same result
            // array and appends to it for each file that passes the filter.
            attachedFileList.filterNotNull()
                .stream()
                .filter { AttachedFileNameFilter().invoke(it) as Boolean }
                .forEach(
                    AttachedImageInfoCollector(
                        context,
                        result
                    )::invoke
                )
        }

        return result
    }

    @JvmStatic
    fun buildSuccessResult(count: Int): String {
        val result = JSONObject()

        try {
            result.apply {
                put("count", count)
                put("description", "Execution Success")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return result.toString()
    }

    @JvmStatic
    fun buildFailureResult(description: String): String {
        val result = JSONObject()

        try {
            result.apply {
                put("result", false)
                put("description", description)
                put("savedConditions", none)
                put("reminder", JSONArray())
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return result.toString()
    }

    @JvmStatic
    fun isCustomSpace(category: SpaceCategory): Boolean =
        category.type == 0 && !category.spaceId.equals("LOCAL_SPACE", ignoreCase = false)

    @JvmStatic
    fun hasPlaceAlarm(reminder: Reminder): Boolean =
        (reminder.eventType == 5 ||
                reminder.eventType == 1 ||
                reminder.eventType == 8 ||
                reminder.eventType == 9) &&
                reminder.alarmPlace != null

    @JvmStatic
    fun hasAlertTime(reminder: Reminder): Boolean {
        val eventType = reminder.eventType
        val alarmTime = reminder.alarmTime

        // Event types 1 and 8 appear in both this set and hasPlaceAlarm's, so such reminders can
        // have both an alert time and a place alarm.
        return (eventType == 7 || eventType == 4 || eventType == 1 || eventType == 8 || eventType == 10) &&
                alarmTime != null && alarmTime.alertTime > 0
    }

    @JvmStatic
    fun getLocationName(reminder: Reminder): String {
        // A name is taken from the place only when the unified profile name is "None". For
        // example, profile type 1 gives "home", and the location name is then "None". The point of
        // interest wins over the address, and "None" is returned if both are empty.
        if (hasPlaceAlarm(reminder) && none.equals(getUnifiedProfileName(reminder), true)) {
            val reference = reminder.alarmPlace!!.placeOfInterest
            val address = reminder.alarmPlace!!.address

            if (!reference.isNullOrEmpty()) return reference

            if (!address.isNullOrEmpty()) return address
        }
        return none
    }

    @JvmStatic
    fun getUnifiedProfileName(reminder: Reminder): String {
        if (hasPlaceAlarm(reminder)) {
            // Only profile types 1, 2 and 3 are named, and any other type, like no place alarm,
            // gives "None".
            when (reminder.alarmPlace!!.unifiedProfileType) {
                1 -> return "home"
                2 -> return "work"
                3 -> return "car"
            }
        }

        return none
    }

    @JvmStatic
    fun getInAndOutType(reminder: Reminder): String {
        return if (!hasPlaceAlarm(reminder)) none else {
            // Only transition type 2 counts as departing, and every other value is reported as
            // arriving.
            if (reminder.alarmPlace!!.transitionType == 2)
                WelnetixConstants.CreateReminderAction.IN_AND_OUT_DEPART.value()
            else
                WelnetixConstants.CreateReminderAction.IN_AND_OUT_ARRIVE.value()
        }
    }

    @JvmStatic
    fun getRepeatText(
        context: Context,
        reminder: Reminder,
        localeConfiguration: Configuration?
    ): String =
        (localeConfiguration
            ?.let { context.createConfigurationContext(it) } ?: context)
            .run { ReminderDisplayUtils.getReminderRepeatText(this, reminder) }
            ?: WelnetixConstants.CreateReminderAction.TIME_REPEAT_NEVER.value()

    @JvmStatic
    fun parseLocale(language: String?): Locale? = if (!TextUtils.isEmpty(language)) {
        Locale.forLanguageTag(language!!)
    } else {
        null
    }

    @JvmStatic
    fun getSaveErrorReason(params: Bundle): String =
        params
            .getInt("SaveErrorReason")
            .let { if (it < 0) it.toString() else "fail" }

    @JvmStatic
    fun logInfo(msg: String) {
        Log.i("dslai[2.2.4]@" + "ContextualInsightCapabilityImpl", msg)
    }

    @JvmStatic
    fun logError(msg: String) {
        Log.e("dslai[2.2.4]@" + "ContextualInsightCapabilityImpl", msg)
    }

    @JvmStatic
    fun resolveComponent(target: Any, cls: Class<*>): Any? = when (target) {
        is ComponentProvider -> cls.cast(target)
        is ComponentHolder -> resolveComponent(target.generatedComponent(), cls)
        else -> throw IllegalStateException("Given component holder ${target.javaClass} does not implement ${ComponentProvider::class.java} or ${ComponentHolder::class.java}")
    }

    @JvmStatic
    fun createLocaleConfiguration(context: Context, locale: Locale?): Configuration? {
        if (locale == null) {
            CanvasHelper.logError("[OutputUtils] locale is null")
            return null
        }

        // The current configuration is copied first, so setting the locale does not change the
        // context's own resources.
        return Configuration(context.resources.configuration).apply {
            setLocale(locale)
        }
    }
}
