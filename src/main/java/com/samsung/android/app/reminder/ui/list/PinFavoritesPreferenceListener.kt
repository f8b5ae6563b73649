package com.samsung.android.app.reminder.ui.list

import android.content.SharedPreferences
import java.util.function.Consumer

/** Hands the new value of the settings' "pin important reminders to the top" switch to [callback]. */
class PinFavoritesPreferenceListener(private val callback: Consumer<Boolean>) :
    SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        if (preferences != null && KEY == key) {
            callback.accept(preferences.getBoolean(KEY, false))
        }
    }

    private companion object {
        const val KEY = "settings_pin_important_reminders_from_top"
    }
}
