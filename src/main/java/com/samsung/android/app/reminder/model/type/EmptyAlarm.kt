/*
 * An alarm that carries no data: it reads nothing, writes an empty Bundle, reports type 0 and
 * never equals any alarm.
 */
package com.samsung.android.app.reminder.model.type

import android.os.Bundle

class EmptyAlarm : Alarm() {
    override fun fromBundle(bundle: Bundle) {

    }
    override fun toBundle(): Bundle {
        return Bundle()
    }

    /**
     * Returns false even when the other alarm is also an EmptyAlarm.
     */
    override fun hasEqual(alarm: Alarm?) = false

    override fun hasEqualForDetailViewUpdate(alarm: Alarm) = false

    override fun activateAlarmInfo(updateRepeatInfo: Boolean) {
        // do nothing
    }

    override val alarmType: Int
        get() = 0
}
