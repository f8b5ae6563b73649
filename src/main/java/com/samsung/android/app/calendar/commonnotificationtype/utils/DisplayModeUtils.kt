package com.samsung.android.app.calendar.commonnotificationtype.utils

import android.content.Context
import android.content.res.Configuration

import com.samsung.android.app.reminder.base.utils.PreferenceUtils

object DisplayModeUtils {
    @JvmStatic
    fun createNightModContext(
        context: Context,
        uiModeFlag: Int,
    ): Context {
        // A fresh Configuration starts with default values apart from the uiMode bits set below.
        val configuration = Configuration()
        // Clear the night-mode bits before applying the requested flag
        configuration.uiMode = (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or uiModeFlag
        return context.createConfigurationContext(configuration)
    }

    @JvmStatic
    fun getDelegateUiModeFlag(context: Context): Int {
        var str: String?
        val sharedPreferences = PreferenceUtils.getPreferences(context)
        try {
            str = sharedPreferences.getString("preferences_dark_mode", "0")
        } catch (e: ClassCastException) {
            str = "0"
        }
        // Maps the stored preference to a delegate mode: "2" gives 1, "1" gives 2, anything else
        // -1.
        return if ("2" == str) {
            1
        } else if ("1" == str) {
            2
        } else {
            -1
        }
    }

    @JvmStatic
    fun getUiModeFlag(context: Context): Int {
        var str: String?
        val sharedPreferences = PreferenceUtils.getPreferences(context)
        try {
            str = sharedPreferences.getString("preferences_dark_mode", "0")
        } catch (e: ClassCastException) {
            str = "0"
        }
        // Returns night-mode bits: "2" gives 16, "1" gives 32, otherwise 0 so no night bits are
        // set.
        return if ("2" == str) {
            16
        } else if ("1" == str) {
            32
        } else {
            0
        }
    }
}
