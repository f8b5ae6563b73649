/*
 * Gathers the quick-add helpers. It vets autocomplete predictions against the current input and
 * cuts recognised date, place or time ranges out of the typed title when a preference allows. It
 * also sizes the suggestion width from the window and builds a Reminder with an optional alarm and
 * repeat rule. The three text-cutting helpers check isRemoveTimesEnabled first, and return their
 * input unchanged when it is off or when slicing throws. isSingleRepeatOrNone is the shared gate
 * that both prediction vetting and alarm creation use to drop repeats they do not accept.
 */
package com.samsung.android.app.reminder.ui.quickadd

import java.util.TimeZone
import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import app.keyguard.PermissionUtils
import app.text.locale.LocaleUtils
import app.ui.DeviceChecker
import app.util4.AlarmUtils
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.AlarmTimeUtils
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.common.utils.WindowMetricsHelper
import com.samsung.android.libcalendar.libautocomplete.data.DateTimeEntityResult
import com.samsung.android.libcalendar.libautocomplete.data.PredictionResult
import com.samsung.android.libcalendar.libautocomplete.data.ReminderSuggestedInOutResult
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData
import app.log2.AppLogger
import strings.StringUtils
import java.util.Calendar
import java.util.Locale
import java.util.Optional
import kotlin.math.min
import app.log2.DisplayUtils

object QuickAddUtils {
    /**
     * Ten resource ids kept in a fixed order; reordering them changes which id each position
     * yields.
     */
    val repeatLabelResIds = intArrayOf(
        2131953060,
        2131953065,
        2131953066,
        2131953059,
        2131953061,
        2131953063,
        2131953062,
        2131953064,
        2131953068,
        2131953067
    )

    private fun createRepeatData(it: DateTimeEntityResult): RepeatData? {
        // The parse already carries its repeat; a parse without one gives no repeat.
        return it.repeatData.takeIf { repeat -> repeat.hasRepeat }
    }
    /**
     * Returns result only when its text still matches currentText after trimming, it carries a
     * dateTime, and isSingleRepeatOrNone accepts its repeat. Otherwise, or when anything throws,
     * it returns null.
     */
    fun getPredictionResult(result: PredictionResult?, currentText: String, groupId: Int): PredictionResult? {
        var returnValue: PredictionResult? = null
        try {
            if (result != null) {
                val it = result.text
                // A prediction made for different text than what is now typed is discarded.
                if (it.trim() != currentText.trim()) {
                    AppLogger.logInfo("QuickAddUtils", "PredictionText is updated. ")
                    returnValue = null
                } else {
                    if (result.dateTime == null) {
                        AppLogger.logInfo("QuickAddUtils", "dateTime is null")
                        returnValue = null
                    } else {
                        val dateTime = result.dateTime
                        val isAllDay = dateTime.dateTimeType == 1
                        // dateTime is non-null here, so the Optional is empty only when
                        // createRepeatData finds no repeat.
                        val repeatData = Optional.ofNullable(dateTime).map(::createRepeatData).orElse(null)
                        val text = dateTime.dateText
                        // This is a side effect separate from the returned value: a date text that
                        // differs from QuickAddFlags.lastTitle clears QuickAddFlags.visible.
                        if (text.trim() != QuickAddFlags.lastTitle) {
                            QuickAddFlags.visible = false
                        }

                        if (!isSingleRepeatOrNone(groupId, repeatData, isAllDay)) {
                            returnValue = null
                        } else {
                            returnValue = result
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logWarn("QuickAddUtils", "Failed to set prediction result, $e")
        }
        return returnValue
    }
    /**
     * A null activity gives 0. Otherwise the window width in dp picks the result: at least 960 dp
     * gives 600 dp, at least 600 dp gives 400 dp. Narrower windows get the smaller of 400 dp and
     * the window width less a 10 dp margin per side. For example, density 3 and 1080 px is 360 dp,
     * so the result is 1080 - 60 = 1020 px, under the 1200 px cap.
     */
    fun getSuggestionWidth(activity: FragmentActivity?): Int {
        if (activity == null) {
            return 0
        }

        val density = activity.resources.displayMetrics.density
        val windowWidth = WindowMetricsHelper(activity).contentWidth()
        val dpWidth = windowWidth / density

        return when {
            dpWidth >= TABLET_WIDTH.toFloat() -> {
                DisplayUtils.toPixelSize(MAX_WIDTH_TABLET * density)
            }

            dpWidth >= PHONE_WIDTH.toFloat() -> {
                DisplayUtils.toPixelSize(MAX_WIDTH_PHONE * density)
            }

            else -> {
                val minMarginPx = DisplayUtils.toPixelSize(MIN_MARGIN * density)
                val availableWidth = windowWidth - (minMarginPx * 2)

                val maxWidthPx = DisplayUtils.toPixelSize(MAX_WIDTH_PHONE * density)

                min(availableWidth, maxWidthPx)
            }
        }
    }

    /**
     * Keeps the text before startIndex plus the trimmed text from endIndex on. For example, "Buy
     * milk at store" with 8 and 17 gives "Buy milk". Only the tail is trimmed, so a space just
     * before startIndex stays.
     */
    fun removePlaceTitle(context: Context, suggestedInOutResult: ReminderSuggestedInOutResult, inputText: String): String {
        var returnValue = inputText
        try {
            if (isRemoveTimesEnabled(context)) {
                val firstText = inputText.substring(0, suggestedInOutResult.startIndex)
                val secondText = inputText.substring(suggestedInOutResult.endIndex).trim()
                returnValue = firstText + secondText
            }
        } catch (e: Exception) {
            AppLogger.logWarn("QuickAddUtils", "Failed to extract place title from input text, $e")
        }
        return returnValue
    }

    /**
     * Works like removePlaceTitle but takes explicit indices and does not trim the remainder. The
     * preference is checked outside the try.
     */
    fun removeRange(startIndexTime: Int, endIndexTime: Int, context: Context, inputText: String): String {
        var returnValue = inputText
        if (isRemoveTimesEnabled(context)) {
            try {
                returnValue = inputText.substring(0, startIndexTime) + inputText.substring(endIndexTime)
            } catch (e: Exception) {
                AppLogger.logWarn("QuickAddUtils", "Failed to extract place title from input text, $e")
            }
        }
        return returnValue
    }

    fun removeDateText(context: Context, predictionResult: PredictionResult, inputText: String): String {
        var returnValue = inputText
        try {
            if (isRemoveTimesEnabled(context)) {
                val dateTime = predictionResult.dateTime
                val dateText = dateTime?.dateText ?: run {
                    AppLogger.logInfo("QuickAddUtils", "dateTime is null")
                    ""
                }
                // Only the first occurrence is found. If the date text is absent, indexOf returns
                // -1, substring throws, and the input comes back unchanged.
                val startIndexDate = returnValue.indexOf(dateText, 0, ignoreCase = false)
                val endIndexDate = startIndexDate + dateText.length
                val firstText = returnValue.substring(0, startIndexDate)
                val secondText = returnValue.substring(endIndexDate).trim()
                returnValue = firstText + secondText
            }
        } catch (e: Exception) {
            AppLogger.logWarn("QuickAddUtils", "Failed to extract title from input text, $e")
        }
        return returnValue
    }
    /**
     * Whether the list may open quick-add inline (the bottom input row) rather than the full add
     * screen: never on tablet UI; on fold and flip devices only while the screen is off. The same
     * rule as QuickAddButtonDelegate.isQuickAddSupported, for callers without the delegate.
     */
    @JvmStatic
    fun isInlineQuickAddSupported(activity: FragmentActivity?): Boolean {
        if (activity == null) return false
        return !FeatureUtils2.updateTabletState(activity) &&
            (!app.device.DeviceInfo.isFoldableFold() && !app.device.DeviceInfo.isFoldableFlip() ||
                !app.state.ScreenState.isScreenOn())
    }

    /**
     * In multi-window mode the tablet-UI check decides; otherwise any device that is not a tablet
     * counts as compact.
     */
    fun isCompactLayout(activity: FragmentActivity?): Boolean {
        return if (activity != null && activity.isInMultiWindowMode) {
            FeatureUtils2.isTabletUi(activity)
        } else {
            !FeatureUtils2.isTablet(activity)
        }
    }

    /**
     * Rejects only when groupId is 2, a repeat is present with hasRepeat set, and the item is
     * either all-day or has frequency 0 or 1. For example, group 2, timed, frequency 0 gives
     * false, while frequency 2 gives true.
     */
    fun isSingleRepeatOrNone(groupId: Int, rep: RepeatData?, isAllDay: Boolean): Boolean {
        return (rep == null) || !rep.hasRepeat || (groupId != 2) ||
                (!isAllDay && rep.frequency != 0 &&
                        rep.frequency != 1)
    }
    /**
     * Width thresholds and caps in dp, multiplied by display density in getSuggestionWidth.
     */
    private const val TABLET_WIDTH = 960
    private const val MAX_WIDTH_TABLET = 600
    private const val PHONE_WIDTH = 600
    private const val MAX_WIDTH_PHONE = 400
    private const val MIN_MARGIN = 10

    /**
     * Reads a private boolean preference that defaults to false, so text stays intact until the
     * setting is turned on.
     */
    fun isRemoveTimesEnabled(context: Context): Boolean {
        val pref: SharedPreferences =
            context.getSharedPreferences("com.samsung.android.app.reminder_preferences", Context.MODE_PRIVATE)
        return pref.getBoolean("settings_quick_add_remove_times_from_reminder", false)
    }
    /**
     * The title becomes the single contents entry, and an all-day item gets a date but no alarm. A
     * timed item with a non-zero time gets an alarm only if isSingleRepeatOrNone accepts its
     * parsed rule.
     */
    fun createReminder(
        context: Context,
        groupType: Int,
        groupId: String?,
        spaceId: String?,
        reminder: RepeatReminderParams,
        isFavorite: Boolean,
    ): Reminder {
        val item = Reminder()
        item.groupType = groupType
        item.groupId = groupId
        item.spaceId = spaceId
        item.favorite = if (isFavorite) 1 else 0

        val reminderParams: ReminderParams = reminder.getReminderParams()

        val contents = Contents(item.uuid,
            if (item.groupType == 2) 4 else 1
        )
        contents.text = reminderParams.title
        item.contents = arrayListOf(contents)

        if (reminderParams.isAllDay) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = reminderParams.timeMillis
            val dates = Dates()
            // Calendar.MONTH is zero-based and the fields come from the default time zone, so the
            // date is the local day of timeMillis.
            dates.setDate(
                calendar[Calendar.DAY_OF_MONTH],
                calendar[Calendar.MONTH],
                calendar[Calendar.YEAR]
            )
            item.dates = dates
            item.alarmTime = null
        } else {
            // A time of 0 leaves the reminder without an alarm.
            if (reminderParams.timeMillis != 0L) {
                val rRuleString = reminder.rRule
                val repeatData = if (!StringUtils.isBlank(rRuleString)) {
                    RepeatData(rRuleString, false, true, TimeZone.getDefault().id)
                } else {
                    null
                }

                val hasSingleRepeatOrNone = isSingleRepeatOrNone(groupType, repeatData, item.dates != null)

                if (hasSingleRepeatOrNone) {
                    val newAlarm = AlarmTime(item.uuid, reminderParams.timeMillis)
                    newAlarm.alertType =  AlarmUtils.getNotificationType(context)
                    item.alarmTime = newAlarm
                }
            }
        }

        // Only an existing alarm gets its remind time adjusted and its rule set; eventType copies
        // the alarm type only when a rule is present.
        val alarm: AlarmTime? = item.alarmTime
        if (alarm != null) {
            adjustAlarmToRepeatDay(
                reminder.rRule,
                alarm
            )
            alarm.setRRuleAndRepeatType(reminder.rRule)
            if (!StringUtils.isBlank(reminder.rRule)) {
                item.eventType = alarm.alarmType
            }
        }

        // Outside group type 2, an item that has dates also carries the repeat rule on them.
        if (groupType != 2) {
            if (item.dates != null) {
                item.dates?.setRRule(reminder.rRule)
            }
        }
        return item
    }

    /**
     * For a rule with frequency 3, an alert on a weekday the rule omits gets its remind time set
     * to the first entry of AlarmTimeUtils.getNextRepeatSet, but only when that set has more than
     * one entry. Blank rules, null alarms and other frequencies change nothing.
     */
    fun adjustAlarmToRepeatDay(rRule: String?, alarm: AlarmTime?) {
        if (!StringUtils.isBlank(rRule) && alarm != null) {
            val repeatData = RepeatData(rRule, false, true, TimeZone.getDefault().id)
            if (repeatData.frequency == 3) {
                val alarmCal = Calendar.getInstance()
                alarmCal.timeInMillis = alarm.alertTime
                val day = alarmCal[Calendar.DAY_OF_WEEK]
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so day - 1 indexes the seven
                // repeat flags; for example, Tuesday is 3 and reads index 2.
                if (!repeatData.repeatDayOfWeeks[day - 1]) {
                    val repeatDayTimeSet = AlarmTimeUtils.getNextRepeatSet(alarmCal.timeInMillis, rRule)
                    if (repeatDayTimeSet.size > 1) {
                        val remindTime = repeatDayTimeSet.first()
                        alarm.remindTime = remindTime
                    }
                }
            }
        }
    }


    /**
     * Requires the permission check plus one of the listed locales. English compares the whole
     * locale string: en_US and en_GB must match exactly, while en_AU ignores case. The other
     * languages match by language code or by LocaleUtils predicates.
     */
    fun isSupportedLocale(context: Context): Boolean {
        return PermissionUtils.isGranted(context)
                && (Locale.getDefault().toString().equals(Locale.US.toString()) ||
                Locale.getDefault().toString().equals(Locale.UK.toString()) ||
                Locale.getDefault().toString().equals("EN_AU", true) ||
                "ru".equals(LocaleUtils.getLanguage2()) ||
                LocaleUtils.isSpanish() ||
                "fr".equals(LocaleUtils.getLanguage2()) ||
                LocaleUtils.isJapanese() ||
                "de".equals(LocaleUtils.getLanguage2()) ||
                "it".equals(LocaleUtils.getLanguage2()) ||
                LocaleUtils.isKorean() ||
                LocaleUtils.isChinese())
    }

}
