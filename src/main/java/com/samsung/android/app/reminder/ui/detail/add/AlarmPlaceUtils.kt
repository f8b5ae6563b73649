/*
 * Decides whether two alarm places are the same. The first place is copied, and the second's
 * profile type, profile name and locality are set onto the copy, so those fields never make the
 * places differ. The copy's coordinates are passed through MapUtils' int and double conversion
 * before Alarm.isEqual compares it with the second place. A null on either side gives false.
 */
package com.samsung.android.app.reminder.ui.detail.add

import com.samsung.android.app.calendar.commonlocationpicker.utils.MapUtils
import com.samsung.android.app.reminder.base.utils.ReminderCopyUtils
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmPlace

object AlarmPlaceUtils {
    @JvmStatic
    fun isSamePlace(alarmPlace: AlarmPlace?, item: AlarmPlace?): Boolean {
        return if (alarmPlace != null && item != null) {
            // Works on a copy so the caller's first place is left unchanged.
            val newItem = ReminderCopyUtils.copyAlarmPlace(alarmPlace)
            newItem.unifiedProfileType = item.unifiedProfileType
            newItem.unifiedProfileName = item.unifiedProfileName
            newItem.locality = item.locality
            val lat = MapUtils.convertToInt(newItem.latitude)
            val lng = MapUtils.convertToInt(newItem.longitude)
            val latitude: Double = MapUtils.convertToDouble(lat!!)
            val longitude: Double = MapUtils.convertToDouble(lng!!)
            newItem.run {
                this.latitude = latitude
                this.longitude = longitude
            }
            Alarm.isEqual(newItem, item)
        } else {
            false
        }
    }
}
