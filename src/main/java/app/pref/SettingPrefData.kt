/*
 * Describes the app's settings as one Gson data object. Each property is bound by SerializedName
 * to a fixed JSON key, so the Kotlin name can change without changing the JSON. Every property is
 * nullable, so a key missing from the JSON leaves that property null, and readers must supply
 * their own fallback. The fields cover app icon and sorting, notification sound, completed-item
 * visibility, default storage, all-day time, onboarding, search and conditions, continuity,
 * sharing, cleanup, alert background and place names.
 */
package app.pref

import com.google.gson.annotations.SerializedName

/**
 * Keys are matched exactly and case-sensitively, so the irregular ones must stay as written:
 * on_boarding feeds onBoardingTipShown, condition_preset_time_ keeps its trailing underscore,
 * Shared_reminder_notification starts with a capital, and the default_storage keys mix snake and
 * camel case. Editing any key string stops JSON written earlier under the old key from filling
 * that property.
 */
data class SettingPrefData(
    @SerializedName("app_icon_visibility_status") val appIconVisibilityStatus: Int?,
    @SerializedName("sort_type") val sortType: Int?,
    @SerializedName("pin_to_favorites") val pinToFavorites: Boolean?,

    @SerializedName("notification_type") val notificationType: Int?,
    @SerializedName("notification_ringtone_volume") val notificationRingtoneVolume: Int?,
    @SerializedName("notification_ringtone_uri") val notificationRingtoneUri: String?,
    @SerializedName("notification_ringtone_uri_title") val notificationRingtoneUriTitle: String?,
    @SerializedName("notification_ignore_system_sound") val notificationIgnoreSystemSound: Boolean?,
    @SerializedName("notification_vibrate_when_sound") val notificationVibrateWhenSound: Boolean?,

    @SerializedName("show_completed_reminder_for_all") val showCompletedReminderForAll: Boolean?,
    @SerializedName("show_completed_reminder_for_today") val showCompletedReminderForToday: Boolean?,
    @SerializedName("show_completed_reminder_for_scheduled") val showCompletedReminderForScheduled: Boolean?,
    @SerializedName("show_completed_reminder_for_important") val showCompletedReminderForImportant: Boolean?,
    @SerializedName("show_all_categories") val showAllCategories: Boolean?,

    @SerializedName("default_storage_groupId") val defaultStorageGroupId: String?,
    @SerializedName("default_storage_spaceId") val defaultStorageSpaceId: String?,
    @SerializedName("default_storage_group_type") val defaultStorageGroupType: Int?,

    @SerializedName("all_day_position") val allDayPosition: Int?,
    @SerializedName("all_day_value") val allDayValue: Int?,
    @SerializedName("all_day_custom_value") val allDayCustomValue: Int?,

    @SerializedName("on_boarding_shown") val onBoardingShown: Boolean?,
    @SerializedName("on_boarding") val onBoardingTipShown: Boolean?,

    @SerializedName("show_recent_search") val showRecentSearch: Boolean?,
    @SerializedName("condition_preset_time_") val conditionPresetTime: Boolean?,
    @SerializedName("condition_preset_place") val conditionPresetPlace: Boolean?,
    @SerializedName("remove_times_from_reminder") val removeTimesFromReminder: Boolean?,
    @SerializedName("reminder_trash_enable") val reminderTrashEnable: Boolean?,

    @SerializedName("continuity") val continuity: Boolean?,
    @SerializedName("continuity_user") val continuityUser: Boolean?,

    // 공유된 항목 알림 설정
    @SerializedName("Shared_reminder_notification") val shareReminderNotification: Boolean?,

    // 완료된 리마인더 정리
    @SerializedName("delete_old_completed_enable") val deleteOldCompletedEnable: Boolean?,
    @SerializedName("delete_old_completed_duration") val deleteOldCompletedDuration: Int?,

    // 알림창 테마 선택
    @SerializedName("alert_background") val alertBackground: Int?,
    @SerializedName("alert_background_path") val alertBackgroundPath: String?,

    @SerializedName("show_place_name") val showPlaceName: Boolean?
)
