/*
 * Turns a picker position into an ordinal label and, when the repeat data is in lunar mode, adds a
 * parenthesized suffix taken from a string resource.
 */
package app.calendar.repeat

import android.content.res.Resources
import app.alarm.SnoozeAlarmUtils
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData
import app.parcel4.TextJoiner
class RepeatLunarLabel(private val resources: Resources, private val repeatData: RepeatData) : Function1<Any?, Any?> {
    override fun invoke(source: Any?): Any? {
        val position = source as Int
        val isLunar = repeatData.isLunarMode
        val pickerValue = SnoozeAlarmUtils.getOrdinalString(resources, position, true)
        
        // isLunarMode is read on every call, so a mode change on the same RepeatData shows up in
        // later labels.
        return if (isLunar) {
            TextJoiner.concatenate(pickerValue, " (", resources.getString(2131951908), ")")
        } else {
            pickerValue
        }
    }
}
