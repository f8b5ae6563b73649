/*
 * Builds the analytics payload for a saved or edited reminder and sends it. logSave reuses the one
 * map held in the shared analyticsData holder and clears it first. It then fills string keys from
 * the reminder's contents, time, place, repeat rule, attachments, holiday exclusions, edit
 * differences and pre-notify setting, and passes the map to
 * SamsungAnalyticsHelper.logEventInternal. logSave calls getAlertCode and getContentLength both
 * for the saved reminder and for the previous one when it works out what an edit changed. Because
 * the map is shared, its contents last only until the next logSave call clears it.
 */
package app.analytics

import appcontext.AppContextHolder
import app.alarm.AccountUtils
import app.log2.Logger2
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.base.webcard.collectUrls
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.ReminderUtils
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData
import recurrence.RecurrenceRule
import strings.StringUtils
import java.util.TimeZone

abstract class ReminderToaster {
    companion object {
        /**
         * Shared holder whose value logSave casts to MapHolder, and whose map it casts to a
         * HashMap; any other value type makes logSave throw ClassCastException.
         */
        @JvmField
        val analyticsData = ObjectHolder()

        /**
         * Maps the alarm's alertType to a code: 0 gives "1", 16 gives "2" and 17 gives "3". A null
         * alarm, a null type or any other number gives "4", which logSave treats as no value for
         * key 20.
         */
        @JvmStatic
        fun getAlertCode(alarm: Alarm?): String {
            val num = alarm?.alertType
            return if (num != null && num == 0) {
                "1"
            } else if (num != null && num == 16) {
                "2"
            } else if (num == null || num != 17) {
                "4"
            } else {
                "3"
            }
        }

        /**
         * Sums the text length of every content entry, whatever its type. Null text adds 0, and a
         * null or empty list returns 0, so texts "ab" and null give 2.
         */
        @JvmStatic
        fun getContentLength(reminder: Reminder?): Int {
            val list = reminder?.getContents()
            if (list == null || list.isEmpty()) {
                return 0
            }
            val size = list.size
            var total = 0
            for (index in 0 until size) {
                val contents = list[index]
                total += contents.text?.length ?: 0
            }
            return total
        }

        /**
         * Does nothing for a null reminder. Because the map is cleared first, keys that are
         * written only under conditions are simply absent from it.
         */
        @JvmStatic
        fun logSave(
            eventCode: Int,
            reminder: Reminder?,
            baseReminder: Reminder?,
            isNew: Boolean,
            preset: ConditionPreset?,
            isFlag: Boolean,
            isVoice: Boolean,
            extraValue: Int,
            source: String?,
            previousReminder: Reminder?
        ) {
            if (reminder != null) {
                val obj = analyticsData.value as MapHolder
                val map = obj.map as HashMap<String, String>
                map.clear()
                val contents = reminder.contents
                // Finds the first contents entry of type 1, which is left out of the count behind
                // keys 4 and 5. For types [1, 2, 1], index 0 is removed and 2 entries remain, so
                // key 4 is "1" and key 5 is "2".
                var textIndex = -1
                if (contents != null && contents.isNotEmpty()) {
                    val size = contents.size
                    var index = 0
                    while (true) {
                        if (index >= size) {
                            break
                        }
                        if (contents[index].contentsType == 1) {
                            textIndex = index
                            break
                        }
                        index++
                    }
                }
                val arrayList = ArrayList<Contents>()
                val arrayList2 = ArrayList<Contents>()
                val contents1 = reminder.contents
                if (contents1 != null) {
                    arrayList.addAll(contents1)
                }
                if (textIndex != -1) {
                    if ((arrayList.get(textIndex).contentsType == 1)) {
                        arrayList.removeAt(textIndex)
                    }
                }
                arrayList2.addAll(arrayList)
                val alarm: Alarm? = reminder.alarm
                // With an alarm, the reminder repeats when repeatType is nonzero. Without one, it
                // repeats when the dates carry a non-blank rrule, and with neither it does not
                // repeat.
                val isRepeating = if (alarm != null) (alarm.repeatType != 0) else if (reminder.getDates() != null) (reminder.getDates()?.rrule == null || reminder.getDates()?.rrule?.isBlank() == true).not() else false
                val hasTime = reminder.getDates() != null || reminder.getAlarmTime() != null
                val hasPlace = reminder.getAlarmPlace() != null || reminder.getAlarmOccasion() != null
                // True when any alarm in the list or the dates have exclusion enabled; this gates
                // the detail written to key 21.
                val hasHolidayExclusion = when {
                    reminder.getAlarmList().any { it.isHolidayExclusionEnabled } -> true
                    reminder.getDates()?.isHolidayExclusionEnabled == true -> true
                    else -> false
                }
                val attachedFileList = reminder.getAttachedFileList()
                val attachmentCount = attachedFileList?.size ?: 0
                // Voice input gives "3" and an edit of an existing base reminder gives "0".
                // Everything else, including a base reminder with isNew set, gives "1".
                val eventType = if (isVoice) "3" else if (baseReminder != null && !isNew) "0" else "1"
                map["1"] = eventType

                // Counts only type 1 contents with non-empty text, unlike getContentLength, which
                // counts every type.
                var hasText = false
                reminder.contents?.forEach { content ->
                    val isText = (content.contentsType == 1)
                    val contentText = content.text
                    val hasRealText = isText && contentText != null && contentText.isNotEmpty()
                    if (hasRealText) {
                        hasText = true
                    }
                }
                // 3   是否有正文内容
                map["3"] = if (hasText) "1" else "0"

                map["4"] = if (arrayList2.isNotEmpty()) "1" else "0"

                map["5"] = arrayList2.size.toString()

                // A null preset gives "1" and a one-hour HOURS preset gives "3". TIME_EXACT at
                // hour 7, 15 or 22 gives "13", "11" or "12", and anything else gives "14". Key 7
                // is written only when the reminder has dates or an alarm time.
                val timeType = when {
                    preset == null -> "1"
                    preset.presetType === ConditionPreset.PresetType.HOURS && preset.hour == 1 -> "3"
                    preset.presetType === ConditionPreset.PresetType.TIME_EXACT -> {
                        when (preset.hour) {
                            7 -> "13"
                            15 -> "11"
                            22 -> "12"
                            else -> "14"
                        }
                    }
                    else -> "14"
                }
                // 7 此日程时间
                if (hasTime) map["7"] = timeType

                val alarmPlace = reminder.getAlarmPlace()
                // The place category picks a base code; a null preset falls back to 1, and a
                // preset with an unlisted category falls back to -1. Codes of 0 or more get 1
                // added when the alarm place's transitionType is 2, so category 1 becomes "6" and
                // a null preset becomes "2", while -1 stays "-1".
                val defaultPlaceCode = if (preset == null) 1 else -1
                val category = preset?.placeCategory
                val placeCode = when (category) {
                    0 -> 15
                    1 -> 5
                    2 -> 9
                    5 -> 7
                    3 -> 11
                    4 -> 13
                    else -> defaultPlaceCode
                }
                val placeDetail = if (placeCode > -1) {
                    (placeCode + if (alarmPlace?.transitionType == 2) 1 else 0).toString()
                } else {
                    placeCode.toString()
                }
                // 9 此日程关联地点
                if (hasPlace) map["9"] = placeDetail

                val isRepeatTime = hasTime && isRepeating

                val alarmTime = reminder.getAlarmTime()
                // The alarm time's rule takes priority over the dates' rule, and a null or blank
                // rule gives 1. The parsed frequency is remapped, for example 4 becomes 2, and
                // unlisted frequencies give 1. Key 11 is set only when the reminder has a time and
                // repeats.
                val rrule = alarmTime?.rrule ?: reminder.getDates()?.rrule
                val repeatType = if (rrule != null && !rrule.isBlank()) {
                    val recurrenceRule = RecurrenceRule()
                    recurrenceRule.parse(rrule)
                    val freq = recurrenceRule.frequency
                    when (freq) {
                        2 -> 7
                        3 -> 8
                        4 -> 2
                        5 -> 3
                        6 -> 4
                        7 -> 5
                        else -> 1
                    }
                } else 1
                // 11 此日程重复
                if (isRepeatTime) map["11"] = repeatType.toString()

                // Counts as having a web card when the reminder holds card data, or when
                // collectUrls finds any URL in contents of types 4 and 1 or in all contents.
                val hasWebCard = reminder.webCardData != null || collectUrls(
                    AppContextHolder.getContext(),
                    reminder.getContentsByType(4),
                    reminder.getContentsByType(1),
                    reminder.contents
                ).isNotEmpty()
                // 12 是否有网络卡片
                map["12"] = if (hasWebCard) "1" else "0"
                // 13 是否有加载卡片
                map["13"] = if (reminder.cardData != null) "1" else "0"

                val hasAttachments = attachmentCount > 0
                // 15 是否有附件
                map["15"] = if (hasAttachments) "1" else "0"
                if (hasAttachments) {
                    // 16 附件数量
                    map["16"] = attachmentCount.toString()
                }

                val alarmTime1 = reminder.getAlarmTime()
                val rrule1 = alarmTime1?.rrule ?: reminder.getDates()?.rrule
                // Key 17 is always written, with one digit per weekday flag that RepeatData
                // derives from the rule in UTC and the rule's COUNT appended when positive. Flags
                // true, false, true with a count of 5 give "101 / 5"; without a rule the value is
                // empty and a log line is written.
                var daysOfWeek: String
                if (rrule1 != null && !rrule1.isBlank()) {
                    val repeatData = RepeatData(
                        rrule1,
                        false,
                        true,
                        TimeZone.getTimeZone("UTC").id
                    )
                    val length = repeatData.repeatDayOfWeeks.size
                    daysOfWeek = ""
                    for (dayIndex in 0 until length) {
                        daysOfWeek = StringUtils.concat(daysOfWeek, if (repeatData.repeatDayOfWeeks[dayIndex]) "1" else "0")
                    }
                    val recurrenceRule2 = RecurrenceRule()
                    recurrenceRule2.parse(rrule1)
                    val count = recurrenceRule2.count
                    if (count > 0) {
                        daysOfWeek = "$daysOfWeek / $count"
                    }
                } else {
                    Logger2.log("SaveReminderAnalyticsLogger", "rrule not found")
                    daysOfWeek = ""
                }
                map["17"] = daysOfWeek
                // 18 是否重要
                map["18"] = reminder.favorite.toString()
                // 19 日程属性
                map["19"] = if (reminder.groupType == 2) "3" else if ("LOCAL_SPACE" == reminder.spaceId) "1" else "2"

                // 20 提醒响铃
                val alertCode = getAlertCode(reminder.alarm)
                // Code "4", meaning no alarm or an unlisted alert type, leaves key 20 out.
                if (alertCode != "4") {
                    map["20"] = alertCode
                }

                // 23 日程内容长度
                map["23"] = getContentLength(reminder).toString()

                // 22 此日程类型
                val type = if (reminder.getEventType() == 0) "0" else if (hasTime && hasPlace) "3" else if (hasTime) "1" else if (hasPlace) "2" else "0000"
                // An event type of 0 gives "0" before time or place is looked at. Otherwise time
                // and place together give "3", time alone "1", place alone "2" and neither "0000".
                map["22"] = type

                // 24 此日程时间
                val date = if (reminder.getDates() != null && isRepeating) "1" else if (reminder.getDates() != null) "2" else if (reminder.getAlarmTime() != null && isRepeating) "3" else if (reminder.getAlarmTime() != null) "4" else "0000"
                // Dates are checked before the alarm time, and each case is split on isRepeating,
                // so a repeating alarm time without dates gives "3".
                if (hasTime) map["24"] = date

                // 21 此日程免提醒日期
                val holidayDetail = if (!hasHolidayExclusion) "0" else if (FeatureUtils2.isChina()) "1" else {
                    // Outside China, digits are appended in a fixed order: holiday 1, substitute
                    // 2, Saturday 3, Sunday 4, each added if any alarm or the dates exclude it.
                    // Holiday plus Sunday gives "14", and no exclusion flag gives an empty string
                    // even though exclusion is enabled. In China the value is just "1".
                    val holidayExcluded = reminder.getAlarmList().any { it.isHolidayExcluded } || (reminder.getDates()?.isHolidayExcluded == true)
                    val saturdayExcluded = reminder.getAlarmList().any { it.isSaturdayExcluded } || (reminder.getDates()?.isSaturdayExcluded == true)
                    val sundayExcluded = reminder.getAlarmList().any { it.isSundayExcluded } || (reminder.getDates()?.isSundayExcluded == true)
                    val substituteExcluded = reminder.getAlarmList().any { it.isSubstituteTemporaryHolidayExcluded } || (reminder.getDates()?.isSubstituteTemporaryHolidayExcluded == true)

                    var str7: String = ""
                    if (holidayExcluded) str7 = "1"
                    if (substituteExcluded) str7 = "${str7}2"
                    if (saturdayExcluded) str7 = StringUtils.concat(str7, "3")
                    if (sundayExcluded) str7 = StringUtils.concat(str7, "4")
                    str7
                }
                map["21"] = holidayDetail

                map["29"] = if (isFlag) "1" else "0"

                // Keys 25 and 26 are written only for a nonzero extraValue and a non-null source.
                if (extraValue != 0) map["25"] = extraValue.toString()

                if (source != null) map["26"] = source

                // 27 此次编辑信息
                val editDetail = previousReminder?.let { previous ->
                    val contentChanged = if (getContentLength(previous) == getContentLength(reminder) && previous.title == reminder.title) "0" else "1"
                    // Time counts as unchanged only when the dates are equal and both alarm times'
                    // alertTime values match, including when both are absent.
                    val timeChanged = if (previous.getDates() == reminder.getDates()) {
                        val time = previous.getAlarmTime()?.alertTime
                        val time2 = reminder.getAlarmTime()?.alertTime
                        if (time == time2) "0" else "1"
                    } else "1"
                    val placeChanged = if (previous.getAlarmPlace() == reminder.getAlarmPlace() && previous.getAlarmOccasion() == reminder.getAlarmOccasion()) "0" else "1"
                    val previousAlertCode = getAlertCode(previous.alarm)
                    val alertTypeIndex = if (previousAlertCode != getAlertCode(reminder.alarm)) getAlertCode(reminder.alarm) else "0"

                    // The edit detail has five characters: flags for content, time and place
                    // changes, then the new alert code if it differs from the old one (else "0"),
                    // then "1" when ReminderUtils.isEqualForSaLogging reports a difference.
                    // Content counts as unchanged when total text length and title match. Changing
                    // only the alert type from 0 to 16 gives "00020".
                    var s = StringUtils.concat(StringUtils.concat(contentChanged + timeChanged, placeChanged), alertTypeIndex)
                    s = StringUtils.concat(s, if (!ReminderUtils.isEqualForSaLogging(previous, reminder)) "1" else "0")
                    s
                }
                if (editDetail != null) map["27"] = editDetail

                // 30 此提前提醒信息
                val alarmTime2 = reminder.getAlarmTime()
                // Takes the first pre-notify entry from the alarm time, or from the dates when
                // there is no alarm time. An alarm time with an empty list does not fall back to
                // the dates, and no entry at all gives "0".
                val preNotify = if (alarmTime2 != null) {
                    val preNotifyList = alarmTime2.preNotifyList
                    if (preNotifyList.isNotEmpty()) preNotifyList[0] else null
                } else {
                    val dates = reminder.dates
                    if (dates != null) {
                        val preNotifyList = dates.preNotifyList
                        if (preNotifyList.isNotEmpty()) preNotifyList[0] else null
                    } else null
                }
                val preNotifyDetail = if (preNotify != null) {
                    // A relative offset fills the slot for its unit (w, d, h or m, in any case),
                    // so 2 hours gives "0_0_2_0". With an exact time, only weeks and days are kept
                    // and the time is written as hours then minutes, so 1 day at exactTime 540
                    // gives "0_1_0900".
                    val detail = if (preNotify.exactTime == null) {
                        val weeks = if (preNotify.unit.lowercase() == "w") preNotify.offset else 0
                        val days = if (preNotify.unit.lowercase() == "d") preNotify.offset else 0
                        val hours = if (preNotify.unit.lowercase() == "h") preNotify.offset else 0
                        val minutes = if (preNotify.unit.lowercase() == "m") preNotify.offset else 0
                        ("${weeks}_${days}_${hours}_${minutes}")
                    } else {
                        val weeks = if (preNotify.unit.lowercase() == "w") preNotify.offset else 0
                        val days = if (preNotify.unit.lowercase() == "d") preNotify.offset else 0
                        val exactTime = preNotify.exactTime!!
                        ("${weeks}_${days}_${String.format("%02d%02d", (exactTime / 60).toInt(), (exactTime % 60).toInt())}")
                    }
                    detail ?: "0"
                } else {
                    "0"
                }
                map["30"] = preNotifyDetail

                val context2 = AppContextHolder.getContext()
                SamsungAnalyticsHelper.logEventInternal(context2, eventCode, R.string.screenid_reminder_list, map, null)

                // Sends a second, optional event only when AccountUtils.hasGraphAccount is true
                // and groupType is not 1. Its value is "0" for groupType 0 and "1" otherwise.
                if (AccountUtils.hasGraphAccount(AppContextHolder.getContext()) && !(reminder.groupType == 1)) {
                    SamsungAnalyticsHelper.logEventOptional(
                        AppContextHolder.getContext(),
                        eventCode,
                        R.string.event_id_type_creation_option,
                        if (reminder.groupType == 0) "0" else "1",
                        16
                    )
                }
            }
        }
    }
}
