/*
 * Reads and writes ringtone picker settings in one of two SharedPreferences files, chosen by the
 * isSavedDefaultPreference flag. Each setting has a numeric PreferenceCode. getPreferenceKey looks
 * up the code and flag in KEY_MAP to get the key for that file, and every getter and setter goes
 * through it and getSharedPreferences. The overloads differ only in value type, so a setting must
 * be read with the type it was written with.
 */
package com.samsung.android.app.calendar.commonnotificationtype.utils

import android.content.Context
import android.content.SharedPreferences

import app.log2.Logger2

object RingtonePreferenceUtils {
    private const val TAG = "RingtonePreferenceUtils"
    /**
     * Code to key pair: index 0 is the key in the file used when isSavedDefaultPreference is true,
     * index 1 the key in the other file. Filled once by the init block and only read afterwards.
     */
    private val KEY_MAP = HashMap<Int, Array<String>>()

    init {
        KEY_MAP[0] =
            arrayOf("preferences_ringtone_picker_ringtone_volume", "current_seek_bar_ringtone_volume")
        KEY_MAP[1] = arrayOf("string_keep_ringing_sound_settings", "current_ringtone_uri")
        KEY_MAP[2] =
            arrayOf("preferences_ringtone_picker_ignore_system_sound", "ignore_system_sound_profile")
        KEY_MAP[3] =
            arrayOf("preferences_ringtone_picker_vibrate_when_ringing", "vibrate_when_sound_settings")
        KEY_MAP[4] =
            arrayOf(
                "preferences_ringtone_picker_highlight_ignore_system_sound",
                "setting_ignore_sound"
            )
        KEY_MAP[5] =
            arrayOf("preferences_notification_type_value", "preferences_notification_type_value")
        KEY_MAP[6] =
            arrayOf("string_keep_ringing_sound_settings_title", "current_ringtone_uri_title")
    }

    private fun getPreferenceKey(
        isSavedDefaultPreference: Boolean,
        preferenceCode: Int,
    ): String {
        return try {
            // A code without an entry, such as NONE, returns an empty key at once. Example: flag
            // false with RINGTONE_TITLE (6) gives "current_ringtone_uri_title".
            val strArr = KEY_MAP[preferenceCode] ?: return ""
            return if (isSavedDefaultPreference) strArr[0] else strArr[1]
        } catch (e: IndexOutOfBoundsException) {
            Logger2.logError(TAG, "getPreferenceKey : $e")
            ""
        }
    }

    @JvmStatic
    fun getPreferenceName(isSavedDefaultPreference: Boolean): String {
        // true picks "com.android.calendar_preferences"; false picks "ringtone_picker_settings",
        // the same as ReminderConstants.SHARED_PREFS_NAME.
        return if (isSavedDefaultPreference) "com.android.calendar_preferences" else "ringtone_picker_settings"
    }

    fun getSharedPreferences(
        context: Context,
        isSavedDefaultPreference: Boolean,
    ): SharedPreferences {
        // MODE_PRIVATE keeps the file to this app; Android returns the same instance for repeated
        // calls with one name.
        val sharedPreferences =
            context.getSharedPreferences(
                getPreferenceName(isSavedDefaultPreference),
                Context.MODE_PRIVATE
            )
        return sharedPreferences
    }

    @JvmStatic
    fun getSharedPreference(
        context: Context,
        isSavedDefaultPreference: Boolean,
        preferenceCode: Int,
        defaultValue: String?,
    ): String? {
        // Returns defaultValue when the key is absent; a stored value of another type makes
        // getString throw ClassCastException, which is not caught here.
        return getSharedPreferences(
            context,
            isSavedDefaultPreference
        ).getString(getPreferenceKey(isSavedDefaultPreference, preferenceCode), defaultValue)
    }

    fun getSharedPreference(
        context: Context,
        isSavedDefaultPreference: Boolean,
        preferenceCode: Int,
        defaultValue: Boolean,
    ): Boolean {
        return getSharedPreferences(
            context,
            isSavedDefaultPreference
        ).getBoolean(getPreferenceKey(isSavedDefaultPreference, preferenceCode), defaultValue)
    }

    @JvmStatic
    fun getSharedPreference(
        context: Context,
        isSavedDefaultPreference: Boolean,
        preferenceCode: Int,
        defaultValue: Int,
    ): Int {
        // Example: getSharedPreference(context, false, VOLUME, 7) reads the Int under
        // "current_seek_bar_ringtone_volume" in "ringtone_picker_settings", or 7 if unset.
        return getSharedPreferences(
            context,
            isSavedDefaultPreference
        ).getInt(getPreferenceKey(isSavedDefaultPreference, preferenceCode), defaultValue)
    }

    @JvmStatic
    fun setSharedPreference(
        context: Context,
        isSavedDefaultPreference: Boolean,
        preferenceCode: Int,
        value: String?,
    ) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value but no write error is reported.
        getSharedPreferences(
            context,
            isSavedDefaultPreference
        ).edit().putString(getPreferenceKey(isSavedDefaultPreference, preferenceCode), value).apply()
    }

    @JvmStatic
    fun setSharedPreference(
        context: Context,
        isSavedDefaultPreference: Boolean,
        preferenceCode: Int,
        value: Boolean,
    ) {
        getSharedPreferences(
            context,
            isSavedDefaultPreference
        ).edit().putBoolean(getPreferenceKey(isSavedDefaultPreference, preferenceCode), value).apply()
    }

    @JvmStatic
    fun setSharedPreference(
        context: Context,
        isSavedDefaultPreference: Boolean,
        preferenceCode: Int,
        value: Int,
    ) {
        getSharedPreferences(
            context,
            isSavedDefaultPreference
        ).edit().putInt(getPreferenceKey(isSavedDefaultPreference, preferenceCode), value).apply()
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class PreferenceCode {
        companion object {
            const val HIGHLIGHT_IGNORE_SYSTEM_SOUND = 4
            const val IGNORE_SYSTEM_SOUND = 2
            const val NONE = -1
            const val NOTIFICATION_TYPE_VALUE = 5
            const val RINGTONE_TITLE = 6
            const val RINGTONE_URI = 1
            const val VIBRATE_WHEN_RINGING = 3
            const val VOLUME = 0
        }
    }
}
