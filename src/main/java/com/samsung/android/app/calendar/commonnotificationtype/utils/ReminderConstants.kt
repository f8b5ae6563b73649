/*
 * Shared string keys, notification channel IDs, default ringtone titles and list item types for
 * the reminder notification settings. Each KEY_ value and SHARED_PREFS_NAME equals the second key
 * and file name that RingtonePreferenceUtils uses when isSavedDefaultPreference is false. Both
 * classes therefore reach the same stored values.
 */
package com.samsung.android.app.calendar.commonnotificationtype.utils

object ReminderConstants {
    const val CHANNEL_ID_CONNECTED_DEVICES = "REMINDER_CHANNEL_ID_CONNECTED_DEVICES"
    const val CHANNEL_ID_NOTIFICATION = "REMINDER_CHANNEL_ID_NOTIFICATION"
    const val CHANNEL_ID_RINGTONE = "REMINDER_CHANNEL_ID_RINGTONE"
    const val DEFAULT_RINGTONE_TITLE_BEEP = "Beep-Beep"
    const val DEFAULT_RINGTONE_TITLE_FINDING_GALAXY = "Finding Galaxy"
    const val DEFAULT_RINGTONE_TITLE_WATER_BOUNCE = "Water Bounce"
    const val KEY_NOTIFICATION_RINGTONE = "current_ringtone_uri"
    const val KEY_NOTIFICATION_RINGTONE_TITLE = "current_ringtone_uri_title"
    const val KEY_NOTIFICATION_TYPE_VALUE = "preferences_notification_type_value"
    const val KEY_RINGTONE_PICKER_HIGHLIGHT_IGNORE_SYSTEM_SOUND = "setting_ignore_sound"
    const val KEY_RINGTONE_PICKER_IGNORE_SYSTEM_SOUND_PROFILE = "ignore_system_sound_profile"
    const val KEY_RINGTONE_PICKER_VIBRATE_WHEN_RINGING = "vibrate_when_sound_settings"
    const val KEY_SEEK_BAR_RINGTONE_VOLUME = "current_seek_bar_ringtone_volume"
    const val SHARED_PREFS_NAME = "ringtone_picker_settings"

    @Retention(AnnotationRetention.SOURCE)
    annotation class RingtoneItemType {
        companion object {
            const val FOOTER = 1
            const val ITEM = 0
        }
    }
}
