/*
 * Applies an in/out place suggestion to the reminder being edited. The first condition preset
 * whose place category maps to the suggestion's place type takes the suggested transition type and
 * is turned into an alarm for this reminder. The model's alarm settings are then reset. In the
 * view, a place alarm replaces any occasion alarm, and an occasion alarm replaces any place alarm.
 */
package com.samsung.android.app.reminder.ui.detail.add

import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.ui.common.SuggestedInOutPlaceType
import com.samsung.android.libcalendar.libautocomplete.data.ReminderSuggestedInOutResult
import com.samsung.android.libcalendar.libautocomplete.helper.EntityType

class ReminderInOutSuggestionTask(private val presenter: AddPresenterImpl,
                                  private val suggestion: ReminderSuggestedInOutResult,
                                  private val isAutoApply: Boolean
) : Runnable {
    override fun run() {
        val model = presenter.model
        val view = presenter.addView
        val reminder = model.reminder
        var alarm: Alarm? = null
        if (reminder != null) {
            // Without a reminder or a matching preset, alarm stays null, and only the
            // during-option time is refreshed.
            val matchedPreset = model.conditionPresets.firstOrNull { preset ->
                // Compare the suggested place type with the preset's place type
                val savedPlaceType = SuggestedInOutPlaceType.fromProfilePlace(suggestion.place)
                val presetPlaceType = SuggestedInOutPlaceType.fromLocationPicker(preset.placeCategory)
                savedPlaceType == presetPlaceType
            }

            if (matchedPreset != null) {
                // Writes onto the model's own preset object, so the model's preset keeps the
                // suggested type.
                matchedPreset.transitionType = suggestion.type
                alarm = app.reminder.preset2.PresetUtils.createAlarm(matchedPreset).also { it.reminderUuid = reminder.uuid }
                model.resetAlarmSettings()
            }
        }

        presenter.updateDuringOptionTime()

        if (alarm is AlarmPlace) {
            // If the adapter already holds an equal place alarm, the update is skipped; a null
            // adapter or null place counts as different.
            if ((view as AddViewImpl).adapter?.alarmPlace?.hasEqual(alarm) != true) {
                view.setAlarmPlace(alarm, isAutoApply)
                view.updateAlarmOccasion(null, isAutoApply)
                view.setEntityType(EntityType.REMINDER_IN_OUT_SUGGESTION)
            }
        } else if (alarm is AlarmOccasion) {
            view.updateAlarmOccasion(alarm, isAutoApply)
            view.setAlarmPlace(null, isAutoApply)
            view.setEntityType(EntityType.REMINDER_IN_OUT_SUGGESTION)
        }
    }
}
