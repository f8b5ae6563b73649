/*
 * Turns the stored dark-mode string preference into night-mode values and builds contexts that use
 * them. Both readers fetch the same setting and fall back to "0" when it is missing or not a
 * string. The setting is then mapped either to an AppCompatDelegate mode or to Configuration night
 * bits. The night bits from getUiModeFlag can be passed to createNightModContext to get a context
 * with that night mode.
 */
package com.samsung.android.app.calendar.commonnotificationtype.utils

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate

import com.samsung.android.app.reminder.base.utils.PreferenceUtils

object DisplayModeUtils {
    @JvmStatic
    fun createNightModContext(
        context: Context,
        uiModeFlag: Int,
    ): Context {
        // A fresh Configuration holds undefined values, so the derived context keeps the base
        // context's other settings and overrides only night mode. Example: flag UI_MODE_NIGHT_YES
        // leaves uiMode equal to that flag alone.
        val configuration = Configuration()
        // Clear the night-mode bits before applying the requested flag
        configuration.uiMode = (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or uiModeFlag
        return context.createConfigurationContext(configuration)
    }

    @JvmStatic
    fun getDelegateUiModeFlag(context: Context): Int {
        var darkModePreference: String?
        val sharedPreferences = PreferenceUtils.getPreferences(context)
        try {
            darkModePreference = sharedPreferences.getString("preferences_dark_mode", "0")
        } catch (e: ClassCastException) {
            darkModePreference = "0"
        }
        // Maps the stored preference to a delegate mode: "2" gives MODE_NIGHT_NO, "1" gives
        // MODE_NIGHT_YES, anything else MODE_NIGHT_FOLLOW_SYSTEM.
        return if ("2" == darkModePreference) {
            AppCompatDelegate.MODE_NIGHT_NO
        } else if ("1" == darkModePreference) {
            AppCompatDelegate.MODE_NIGHT_YES
        } else {
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
    }

    @JvmStatic
    fun getUiModeFlag(context: Context): Int {
        var darkModePreference: String?
        val sharedPreferences = PreferenceUtils.getPreferences(context)
        try {
            darkModePreference = sharedPreferences.getString("preferences_dark_mode", "0")
        } catch (e: ClassCastException) {
            darkModePreference = "0"
        }
        // Returns night-mode bits: "2" gives UI_MODE_NIGHT_NO, "1" gives UI_MODE_NIGHT_YES, otherwise
        // UI_MODE_NIGHT_UNDEFINED so no night bits are set.
        return if ("2" == darkModePreference) {
            Configuration.UI_MODE_NIGHT_NO
        } else if ("1" == darkModePreference) {
            Configuration.UI_MODE_NIGHT_YES
        } else {
            Configuration.UI_MODE_NIGHT_UNDEFINED
        }
    }
}
