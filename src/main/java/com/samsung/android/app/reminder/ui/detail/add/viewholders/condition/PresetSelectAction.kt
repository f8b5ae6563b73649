/*
 * Reports a menu entry as selected again. The alarm is built from the entry's preset when this
 * runs, so a preset that CurrentLocationUpdater has just replaced is the one sent to the listener.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

class PresetSelectAction(private val container: AlarmPlaceMenuContainer,
                         private val item: ConditionItem) : () -> Unit {

    override fun invoke() {
        val newAlarm = container.createAlarm(item.preset)
        val preset = item.preset
        container.callback.listener.onPresetSelected(newAlarm, preset)
    }
}
