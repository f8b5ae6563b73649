/*
 * On a click, flips the preset switch and saves its new state in the app preferences. It then
 * notifies observers of the condition preset uri, recolors the row, updates the remote widget and
 * logs an analytics event. Nothing happens when no switch is bound.
 */
package preset

import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import android.text.TextUtils
import android.view.View
import com.samsung.android.app.reminder.R
import app.ui.base.MigrationPrefs
import reminder.data.ReminderProvider

class PresetSwitchListener(private val owner: SwitchViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentSwitch = owner.presetSwitch ?: return

        val presenter = owner.presenterView
        val appContext = owner.context

            // The switch is toggled first, so every step below uses the new state.
            currentSwitch.isChecked = !currentSwitch.isChecked

            // Only the place type saves under the place key; time, all-day and null types all save
            // under the time key. For example, an all-day screen writes settings_time_preset.
            val key = when (presenter.presenter?.presetType) {
                CustomPresetPresenter.PRESET_SETTING_PLACE -> CustomPresetPresenter.PRESET_SETTING_PLACE
                else -> CustomPresetPresenter.PRESET_SETTING_TIME
            }

            MigrationPrefs.saveBoolean(
                appContext,
                "com.samsung.android.app.reminder_preferences",
                key,
                currentSwitch.isChecked
            )

            // Tells observers of ReminderProvider.conditionPresetUri that data may have changed, so they reload
            // with the new setting.
            appContext.applicationContext.contentResolver.notifyChange(
                ReminderProvider.conditionPresetUri,
                null,
                0
            )

            owner.updateColors(currentSwitch.isChecked)

            owner.remoteWidget?.applyPresetState(currentSwitch.isChecked, false)

            // Place screens log event_preset_setting; every other type, time and all-day included,
            // logs event_preset_allday_setting.
            var presetSettingEvent = if(TextUtils.equals(presenter.presenter?.presetType, CustomPresetPresenter.PRESET_SETTING_PLACE)) R.string.event_preset_setting else R.string.event_preset_allday_setting

            // 1 when the switch is now on, 0 when off.
            var onOffState = (if (currentSwitch.isChecked) "1" else "0").toLong()

           // Time and all-day both map to detail_preset_allday_on_off; any other type, place and
           // null included, maps to detail_preset_place_on_off.
           var presetSettingState =  if (!TextUtils.equals(presenter.presenter?.presetType, CustomPresetPresenter.PRESET_SETTING_TIME)) if (!TextUtils.equals(
                    presenter.presenter?.presetType,
                    CustomPresetPresenter.PRESET_SETTING_ALLDAY
                )) R.string.detail_preset_place_on_off else R.string.detail_preset_allday_on_off else  R.string.detail_preset_allday_on_off

            AnalyticsHelper.logEventWithValue(
                appContext,
                presetSettingEvent,
                presetSettingState,
                onOffState
            )
    }
}
