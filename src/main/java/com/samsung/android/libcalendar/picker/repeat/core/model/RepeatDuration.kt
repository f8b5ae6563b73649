/*
 * Says how a repeat ends: type 0 never ends, type 1 ends after endCount occurrences and type 2
 * ends on endDate. The copy constructor and bundle carry only the field the type selects. The keys
 * used here are the ones RepeatData's Bundle constructor reads back.
 */
package com.samsung.android.libcalendar.picker.repeat.core.model

import android.os.Bundle
import java.io.Serializable
import java.util.Calendar

class RepeatDuration : Serializable {
    var type = 0
    /**
     * JvmName renames the generated accessors so they don't clash on the JVM with the explicit
     * getEndDate/setEndDate and getEndCount/setEndCount functions below.
     */
    @get:JvmName("endDateValue") @set:JvmName("endDateValue") var endDate: Calendar? = null
    @get:JvmName("endCountValue") @set:JvmName("endCountValue") var endCount = 0

    constructor()

    constructor(duration: RepeatDuration) {
        type = duration.type
        // 1 = ends after a count, 2 = ends on a date
        if (type == 1) endCount = duration.endCount
        else if (type == 2) endDate = duration.endDate
    }

    fun getEndDate(): Calendar? {
        return endDate
    }

    fun setEndDate(endDate: Calendar?) {
        this.endDate = endDate
    }

    fun getEndCount(): Int {
        return endCount
    }

    fun setEndCount(endCount: Int) {
        this.endCount = endCount
    }

    val bundle: Bundle
        get() {
            val bundle = Bundle()
            bundle.putInt(EXTRA_REPEAT_DURATION_TYPE, type)
            // A type-2 duration with no date writes 0 ms. Types other than 1 and 2 write only the
            // type key.
            if (type == 1) bundle.putInt(
                EXTRA_REPEAT_DURATION_END_COUNT,
                endCount
            )
            else if (type == 2) bundle.putLong(
                EXTRA_REPEAT_DURATION_END_DATE,
                if (endDate != null) endDate!!.timeInMillis else 0
            )

            return bundle
        }

    companion object {
        const val DEFAULT_DURATION_END_COUNT = 10
        const val EXTRA_REPEAT_DURATION_TYPE = "repeat_duration_type"
        const val EXTRA_REPEAT_DURATION_END_COUNT = "repeat_duration_end_count"
        const val EXTRA_REPEAT_DURATION_END_DATE = "repeat_duration_end_date"
    }
}
