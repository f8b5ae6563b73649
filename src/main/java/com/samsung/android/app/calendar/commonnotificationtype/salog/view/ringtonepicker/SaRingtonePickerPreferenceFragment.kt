/*
 * Abstract rounded-list preference screen base for the ringtone picker that listens for preference
 * changes and accepts each one.
 */
package com.samsung.android.app.calendar.commonnotificationtype.salog.view.ringtonepicker

import androidx.preference.Preference

import app.list.decoration.RoundedListFragment

abstract class SaRingtonePickerPreferenceFragment : RoundedListFragment(), Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(
        preference: Preference,
        newValue: Any,
    ): Boolean {
        val key = preference.key
        if ("preferences_ringtone_picker_ignore_system_sound" != key) {
            "preferences_ringtone_picker_vibrate_when_ringing" == key
        }
        // Returning true lets the framework store every new value, whatever the key.
        return true
    }
}
