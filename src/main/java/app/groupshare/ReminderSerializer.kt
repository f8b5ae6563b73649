/*
 * Flattens a Reminder into the string-keyed metadata map stored with a shared item, and adds
 * helpers that read shared items back and prepare image attachments. toMap writes the common
 * fields, then picks the time, location or date helpers by eventType. Those helpers write into the
 * same map and may overwrite event_type, so the order of calls inside toMap decides the final
 * value. Optional text fields are written only when non-empty, so a reader must treat a missing
 * key as an absent value.
 */
package app.groupshare

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.samsung.android.app.reminder.base.utils.FileUtils2
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmTimeUtils
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.sdk.mobileservice.social.share.SharedItemWithUriList
import app.log2.AppLogger

object ReminderSerializer {

    /**
     * 리마인더 객체를 SharedItem에 저장할 때 사용되는 메타데이터 맵으로 변환합니다.
     *
     * @param reminder 변환할 리마인더 객체
     * @return 리마인더의 주요 정보가 담긴 HashMap
     */
    fun toMap(reminder: Reminder): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        map["record_id"] = reminder.uuid
        map["mod_timestamp"] = reminder.modifiedTime
        map["create_timestamp"] = reminder.createdTime
        map["item_status"] = reminder.itemStatus
        map["favorite"] = reminder.favorite
        map["weight"] = reminder.weight
        // Only content of type 1 with non-empty text is exported as the single text field.
        val primaryTextContent = reminder.getContentsByType(1)
        if (primaryTextContent != null && !TextUtils.isEmpty(primaryTextContent.text)) {
            map["text"] = primaryTextContent.text
        }
        // The legacy checklist keeps only items whose legacyContentsType is 2, with texts and
        // checked flags at matching indexes; both keys are omitted when no item qualifies.
        val checkLists = ArrayList<String>()
        val checkListWithStatus = ArrayList<Boolean>()
        val contents = reminder.contents
        if (contents != null) {
            for (item in contents) {
                val text = item.text
                if (text != null && item.legacyContentsType == 2) {
                    checkLists.add(text)
                    checkListWithStatus.add(item.isChecked)
                }
            }
        }
        if (checkLists.size > 0) {
            map["checklist"] = checkLists
            map["isChecked"] = checkListWithStatus
        }
        // The V2 lists cover every content with non-null text, whatever its type, so the three
        // parallel lists stay the same length and index i in each describes the same content.
        val contentTypeList = ArrayList<Int>()
        val listItemTextList = ArrayList<String>()
        val listItemIsCheckedList = ArrayList<Boolean>()
        val allContents = reminder.contents
        if (allContents != null) {
            for (content in allContents) {
                val text = content.text
                if (text != null) {
                    contentTypeList.add(content.contentsType)
                    listItemTextList.add(text)
                    listItemIsCheckedList.add(content.isChecked)
                }
            }
        }
        if (contentTypeList.size > 0) {
            map["typeListV2"] = contentTypeList
            map["textListV2"] = listItemTextList
            map["isCheckedV2"] = listItemIsCheckedList
        }
        val eventType = reminder.eventType
        // Types 1, 4 and 7 need a non-null alarmTime; putAlarmTimeFields then sets event_type
        // itself and may rewrite it to 1.
        if ((eventType == 1 || eventType == 4 || eventType == 7) && reminder.alarmTime != null) {
            putAlarmFields(map, reminder.alarmTime)
            putAlarmTimeFields(map, reminder)
        } else if (reminder.eventType == 5 && reminder.alarmPlace != null) {
            putAlarmFields(map, reminder.alarmPlace)
            putLocationFields(map, reminder)
        } else if (reminder.eventType == 8) {
            // putLocationFields requires a non-null alarmPlace for types 8 and 9, while a null
            // alarmTime is skipped by putAlarmFields and putAlarmTimeFields.
            putAlarmFields(map, reminder.alarmTime)
            putAlarmTimeFields(map, reminder)
            putLocationFields(map, reminder)
            map["event_type"] = reminder.eventType
        } else if (reminder.eventType == 9) {
            putAlarmFields(map, reminder.alarmTime)
            putLocationFields(map, reminder)
            map["event_type"] = reminder.eventType
        } else {
            // Any other type is exported as event type 0, and so is a type 1, 4, 7 or 5 reminder
            // whose required alarm object is null.
            map["event_type"] = 0
        }
        val et = reminder.eventType
        // The check uses the reminder's own eventType, not the value written to the map, so a type
        // 1 reminder without alarmTime is exported as type 0 yet gets no date fields; type 9
        // stores its dates under the allday_ keys.
        if (et == 0 || et == 9) {
            val dates = reminder.dates
            if (dates != null) {
                if (et == 9) {
                    map["allday_start_time"] = dates.startTime
                    map["allday_end_time"] = dates.endTime
                } else {
                    map["start_time"] = dates.startTime
                    map["end_time"] = dates.endTime
                }
                map["all_day"] = dates.allDay
                // A blank rrule is dropped, so date_rrule appears only when the rule has content.
                var rRule = dates.rrule
                if (rRule != null) {
                    if (rRule.isBlank()) {
                        rRule = null
                    }
                    rRule?.let { map["date_rrule"] = it }
                }
                map["date_notify_type"] = dates.notifyType
                map["date_pre_notify_info"] = dates.preNotifyInfo
            }
        }
        val cardData = reminder.webCardData
        // Only web card type 7 is exported, and each of its three data strings is written only
        // when non-empty.
        if (cardData != null && cardData.cardType == 7) {
            map["app_card_type"] = cardData.cardType
            if (!TextUtils.isEmpty(cardData.data1)) {
                map["app_card_info_1"] = cardData.data1
            }
            if (!TextUtils.isEmpty(cardData.data2)) {
                map["app_card_info_2"] = cardData.data2
            }
            if (!TextUtils.isEmpty(cardData.data3)) {
                map["app_card_info_3"] = cardData.data3
            }
        }
        return map
    }

    /**
     * 공유된 아이템 리스트에서 UUID별 수정 시간을 추출합니다.
     */
    fun getModifiedTimes(itemList: ArrayList<SharedItemWithUriList>): HashMap<String, Any?> {
        // Maps each item's record_id to its modifiedTime; when two items share a record_id, the
        // later one in the list wins.
        val modifiedTimes = HashMap<String, Any?>()
        for (item in itemList) {
            // Items with a missing or empty record_id are skipped.
            val recordId = item.metaData.getOrDefault("record_id", null) as String? ?: continue
            if (!TextUtils.isEmpty(recordId)) {
                modifiedTimes[recordId] = item.modifiedTime
            }
        }
        return modifiedTimes
    }

    /**
     * Writes the reminder's place fields into map and sets event_type to the reminder's type,
     * except that type 5 without a during option is stored as 2; alarmPlace must be non-null.
     */
    fun putLocationFields(map: HashMap<String, Any?>, reminder: Reminder) {
        val alarmPlace = reminder.alarmPlace
        val eventType = reminder.eventType
        map["event_type"] = eventType
        if (eventType == 5) {
            if (!alarmPlace!!.hasDuringOption()) {
                map["event_type"] = 2
            }
        }
        val place = alarmPlace!!
        map["location_transition_type"] = place.transitionType
        map["location_latitude"] = place.latitude
        map["location_longitude"] = place.longitude
        if (!TextUtils.isEmpty(place.address)) {
            map["location_address"] = place.address
        }
        if (!TextUtils.isEmpty(place.placeOfInterest)) {
            map["location_place_of_interest"] = place.placeOfInterest
        }
        map["location_repeat_type"] = place.repeatType
        if (!TextUtils.isEmpty(place.locality)) {
            map["location_locality"] = place.locality
        }
        map["unified_profile_type"] = place.unifiedProfileType
        if (!TextUtils.isEmpty(place.unifiedProfileName)) {
            map["unified_profile_name"] = place.unifiedProfileName
        }
        // The during window is exported only when the place has one, which matches the rewrite
        // from type 5 to 2 above.
        if (place.hasDuringOption()) {
            map["during_option_start_time"] = place.duringOptionStartTime
            map["during_option_end_time"] = place.duringOptionEndTime
        }
        // A radius of exactly 0.0 is left out of the map.
        if (place.radius != 0.0) {
            map["radius"] = place.radius
        }
        map["place_notify_type"] = place.notifyType
    }

    /**
     * Writes the time alarm fields, and returns without touching map when alarmTime is null.
     */
    fun putAlarmTimeFields(map: HashMap<String, Any?>, reminder: Reminder) {
        val alarmTime = reminder.alarmTime ?: return
        var repeatType = alarmTime.repeatType
        var repeatWeekdays = alarmTime.repeatWeekdays
        var eventType = reminder.eventType
        map["alarm_time"] = alarmTime.remindTime
        val rRule = alarmTime.rrule
        // A non-blank rrule is stored, and when makeLegacyRepeat can translate it, the legacy pair
        // it derives from the rule and the alert time replaces the stored repeat type and
        // weekdays.
        if (rRule != null && !rRule.isBlank()) {
            map["rrule"] = rRule
            val legacyRepeat = AlarmTimeUtils.makeLegacyRepeat(rRule, alarmTime.alertTime)
            if (legacyRepeat != null) {
                repeatType = legacyRepeat.first
                repeatWeekdays = legacyRepeat.second
            }
        }
        // Any repeat type below 5 forces event_type to 1; for example, a type 4 reminder with
        // repeat type 2 is exported as type 1, while a repeat type of 5 or more keeps the
        // reminder's own type.
        if (repeatType < 5) {
            eventType = 1
        }
        map["event_type"] = eventType
        map["alarm_repeat_type"] = repeatType
        map["alarm_repeat_weekdays"] = repeatWeekdays
        map["time_notify_type"] = alarmTime.notifyType
        map["time_pre_notify_info"] = alarmTime.preNotifyInfo
    }

    /**
     * 공유할 첨부 이미지의 URI 목록을 만들고 각 URI에 읽기 권한을 부여합니다.
     */
    fun getShareableImageUris(context: Context, reminder: Reminder): ArrayList<Uri> {
        // Skips files with an empty name or the name loading in any case, and skips files missing
        // on disk after logging them; each remaining file gets a file provider URI with read
        // permission (flag 1) granted to the package named in the call before it is added.
        val uris = ArrayList<Uri>()
        val fileList = reminder.attachedFileList
        if (fileList != null && fileList.isNotEmpty()) {
            for (file in fileList) {
                if (!TextUtils.isEmpty(file.fileName) && !"loading".equals(file.fileName, ignoreCase = true)) {
                    if (FileUtils2.fileExists(file.getAbsoluteImagePath(context))) {
                        val uri: Uri = FileUtils2.getFileProviderUri(context, file.getAbsoluteImagePath(context))
                        context.grantUriPermission("com.samsung.android.mobileservice", uri, 1)
                        uris.add(uri)
                    } else {
                        AppLogger.logError("Group-SharedItemUtils", "image file not exist")
                    }
                }
            }
        }
        return uris
    }

    /**
     * Writes the status and alert fields of a time or place alarm and does nothing for null; the
     * legacy sound type is derived from the alert type.
     */
    fun putAlarmFields(map: HashMap<String, Any?>, alarm: Alarm?) {
        if (alarm != null) {
            map["event_status"] = alarm.eventStatus
            map["alarm_sound_type"] = Alarm.getLegacySoundType(alarm.alertType)
            map["alarm_alert_type"] = alarm.alertType
        }
    }
}
