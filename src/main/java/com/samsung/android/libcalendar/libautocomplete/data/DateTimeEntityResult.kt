/*
 * Holds one recognised date or time expression: the matched and full text, a type code, lunar
 * mode, a repeat rule, flags and an extra Bundle. It turns the two times into a Period at
 * construction, and the companion type codes drive both that Period and the label toString prints.
 */
package com.samsung.android.libcalendar.libautocomplete.data

import android.os.Bundle
import androidx.core.util.Pair
import com.samsung.android.libcalendar.common.purejava.time.Period
import com.samsung.android.libcalendar.common.purejava.time.Time
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData
import java.io.Serializable

class DateTimeEntityResult(
    times: Pair<Time, Time>,
    val dateText: String,
    val entireText: String,
    val dateTimeType: Int,
    val lunarMode: Int,
    val repeatData: RepeatData,
    val isSpecialDay: Boolean,
    val isContainsAMPM: Boolean,
    val extraData: Bundle,
    val needRubin: Boolean,
    val relative: Boolean
) : Serializable {
    /**
     * The third Period argument is true only for ONLY_DATE (1) and ONLY_SPECIAL_DAY (4); types 2,
     * 3 and any other value pass false.
     */
    val period: Period = Period(times.first, times.second,
        dateTimeType == ONLY_DATE || dateTimeType == ONLY_SPECIAL_DAY)

    override fun toString(): String {
        val type = when(dateTimeType) {
            ONLY_DATE -> "[ONLY_DATE]"
            ONLY_TIME -> "[ONLY_TIME]"
            FULL_TIME -> "[FULL_TIME]"
            ONLY_SPECIAL_DAY -> "[ONLY_SPECIAL_DAY]"
            else -> "[UNKNOWN]"
        }

        val bundle = repeatData.bundle
        return "Type$type Period $period From [$dateText] LunarMode[$lunarMode] RepeatDataBundle[$bundle]"
    }

    companion object {
        const val ONLY_DATE = 1
        const val ONLY_TIME = 2
        const val FULL_TIME = 3
        const val ONLY_SPECIAL_DAY = 4
    }

}
