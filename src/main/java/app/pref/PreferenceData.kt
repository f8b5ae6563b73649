/*
 * Reads and writes the app's general settings and the configuration of its home-screen and cover
 * widgets, across several SharedPreferences files, seven of them held as fields. getWidgetItems
 * and getCoverWidgets build per-widget keys by appending the widget id to a prefix and turn the
 * stored values into WidgetPrefData and CoverWidgetItem lists, normalizing the packed
 * "color_background_opacity" theme string on the way. saveSettings and saveWidgetPrefDataList
 * write in the other direction and store only the fields that are non-null. Every key written by
 * saveWidgetPrefDataList carries an "r" prefix, so those entries sit beside, not over, the
 * unprefixed keys the readers use.
 */
package app.pref

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import androidx.preference.PreferenceManager
import app.alarm.ReminderAlarmUtils
import app.log2.Logger2
import app.reminder.dispatch2.LogHelper
import app.reminder.dispatch2.PrefsBooleanReader
import app.reminder.dispatch2.PrefsIntReader
import app.reminder.dispatch2.PrefsStringReader
import app.sync.GarroVoUtils
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import java.util.regex.Pattern

/**
 * The only state is the context and the preference handles fetched at construction, and every
 * method reads the files directly, so results reflect whatever was last applied.
 */
class PreferenceData(val context: Context) {

    /**
     * Holds the cover and widget keys read below, the general settings written first in
     * saveSettings, and every "r"-prefixed widget key.
     */
    val appPrefs: SharedPreferences = GarroVoUtils.getCommonPreferences(context)
    val defaultPrefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Maps a widget id, stored as its plain decimal string, to that widget's packed theme string.
     */
    val widgetPrefs: SharedPreferences = context.getSharedPreferences("widget_settings", Context.MODE_PRIVATE)
    val ringtonePrefs: SharedPreferences = context.getSharedPreferences("ringtone_picker_settings", Context.MODE_PRIVATE)
    val reminderPrefs: SharedPreferences = context.getSharedPreferences("com.samsung.android.app.reminder_preferences", Context.MODE_PRIVATE)
    val tipsPrefs: SharedPreferences = context.getSharedPreferences("tips", Context.MODE_PRIVATE)
    val calendarPrefs: SharedPreferences = context.getSharedPreferences("com.android.calendar_preferences", Context.MODE_PRIVATE)

    fun getCoverWidgets(widgetIds: IntArray): List<CoverWidgetItem> {
        // An empty id array returns at once without touching preferences.
        if (widgetIds.size == 0) {
            return emptyList()
        }

        val coverWidgetList = mutableListOf<CoverWidgetItem>()

        for (widgetId in widgetIds) {
            var category: Int? = null
            var spaceId: String? = null

            // Check if the key exists and get the value
            if (appPrefs.contains("WidgetCoverCategory$widgetId")) {
                // contains() is checked first so that an absent key leaves category null instead
                // of becoming the default 0, which would look like a stored category 0.
                category = appPrefs.getInt("WidgetCoverCategory$widgetId", 0)
            }

            if (appPrefs.contains("WidgetCoverSpaceId$widgetId")) {
                spaceId = PrefsStringReader.getIndexedString("WidgetCoverSpaceId", widgetId, appPrefs, "")
            }

            // If either category or spaceId is found, add the item to the list
            if (category != null || spaceId != null) {
                // An id is skipped only when both keys are absent. For example, ids [5, 7] where
                // only 5 has category 2 give one item, (null, 5, 2).
                val coverWidgetItem = CoverWidgetItem(spaceId, widgetId, category)
                coverWidgetList.add(coverWidgetItem)
            }
        }

        return coverWidgetList
    }

    fun getWidgetItems(widgetIds: IntArray): List<WidgetPrefData> {
        if (widgetIds.size == 0) {
            return emptyList()
        }
        val widgetItems = ArrayList<WidgetPrefData>(widgetIds.size)
        for (widgetId in widgetIds) {
            Logger2.logInfo(TAG, "getReminderList widgetId: $widgetId")
            // An absent set becomes an empty one, so every widget still gets an entry.
            val savedReminders = appPrefs.getStringSet("WidgetList$widgetId", null) ?: mutableSetOf()
            val reminderIds: Set<String> = getReminderIds(savedReminders, widgetId)
            var reminderSetting = getWidgetSettings(widgetId)
            // The settings string must have at least three underscore-separated parts, because
            // indexes 0 to 2 are read directly. The fallback from getWidgetSettings always has
            // three.
            val theme = reminderSetting.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            var background = theme[1]
            var bgOpacityResValue = theme[2]
            // A worked case: the stored value "c_2_25" with transparentBg false becomes
            // reminderSetting "c_0_100", while nightMode below is true and newSetting stays
            // "c_2_25".
            if (background == "2") {
                background = "0"
            }
            val transparentBg: Boolean = PrefsBooleanReader.getIndexedBoolean(
                "WidgetSettingBackground",
                widgetId,
                appPrefs,
                true
            )
            if (!transparentBg) {
                bgOpacityResValue = "100"
            }
            reminderSetting = "" + theme[0] + "_" + background + "_" + bgOpacityResValue
            // nightMode comes from the raw stored background field and not the normalized one, so
            // a stored "2" still shows up as night mode after it was rewritten to "0" above.
            val previousSetting = getWidgetSettings(widgetId)
            val previousSettings = previousSetting.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val nightMode = previousSettings[1] == "2"
            // newSetting is the stored string, unnormalized, read again.
            val newSetting = getWidgetSettings(widgetId)
            val previousSortingType = appPrefs.getInt("WidgetPrevSortingType$widgetId", 0)
            val sortingType = appPrefs.getInt("WidgetSortingType$widgetId", 4)
            var categoryType = PrefsIntReader.getIndexedInt("WidgetSettingCategory", widgetId, appPrefs, 0)
            // category 1000 is stored as the default category 0
            if (categoryType == 1000) {
                categoryType = 0
            }
            // The same key read as a plain int, without the 1000-to-0 mapping, so a stored 1000
            // stays 1000 here.
            val categoryTypeV2 = appPrefs.getInt("WidgetSettingCategory$widgetId", 0)
            val spaceId = PrefsStringReader.getIndexedString("WidgetSettingSpaceId", widgetId, appPrefs, "")
            val switchCheck = appPrefs.getBoolean("WidgetSettingSwitchCheck$widgetId", true)
            val pinFavoritesToTop = appPrefs.getBoolean("WidgetSettingPinFavorites$widgetId", false)
            val widgetSize = appPrefs.getInt("WidgetSize$widgetId", 1)
            val widgetBackgroundShape = appPrefs.getInt("WidgetBackgroundShape$widgetId", 0)
            // Read straight from appPrefs with default true, in addition to the transparentBg
            // value above, which comes from the indexed reader.
            val widgetBackgroundEnable = appPrefs.getBoolean("WidgetSettingBackground$widgetId", true)
            widgetItems.add(
                WidgetPrefData(
                    widgetId,
                    reminderIds,
                    reminderSetting,
                    nightMode,
                    newSetting,
                    previousSortingType,
                    sortingType,
                    categoryType,
                    categoryTypeV2,
                    spaceId,
                    switchCheck,
                    pinFavoritesToTop,
                    widgetSize,
                    widgetBackgroundShape,
                    widgetBackgroundEnable
                )
            )
        }
        return widgetItems
    }

    fun isShowCompleted(widgetId: Int): Boolean {
        // The id is used as a category index into the show_completed keys that saveSettings writes
        // for 0 to 3. Only index 1, the Today key, defaults to true when unset.
        return appPrefs.getBoolean(showCompletedKey(widgetId), widgetId == 1)
    }

    fun getWidgetSettings(widgetId: Int): String {
        // Appending "" leaves the key as the bare id, e.g. "12".
        var widgetSettings = widgetPrefs.getString(widgetId.toString() + "", null)
        Logger2.logInfo(TAG, "widget Id: $widgetId, widget Settings: $widgetSettings")
        if (widgetSettings == null || widgetSettings.length == 0) {
            // Both a missing value and an empty value fall back to a parsed colour int followed by
            // "_2_25": background 2 and opacity 25.
            widgetSettings = Color.parseColor("#bffcfcff").toString() + "_2_25"
        }
        return widgetSettings
    }

    fun saveSettings(settingPrefData: SettingPrefData) {
        // Each group of fields is written through its own editor. A null field leaves the stored
        // value untouched, so callers can send partial updates.
        val editor = appPrefs.edit()
        Logger2.logInfo(TAG, "put setting value  $settingPrefData")

        settingPrefData.appIconVisibilityStatus?.let {
            val appIconStatus = it
            editor.putInt("app_icon_status", appIconStatus.toInt())
            // Status 2 also changes app icon visibility at once, before this editor is applied.
            if (appIconStatus.toInt() == 2) ReminderAlarmUtils.setAppIconVisibility(
                context,
                true
            )
        }

        settingPrefData.sortType?.let {
            editor.putInt("sortingType", it.toInt())
        }

        // for pin to favorites item
        settingPrefData.pinToFavorites?.let {
            editor.putBoolean("pin_favorites", it)
        }

        // empty trash toggle
        settingPrefData.reminderTrashEnable?.let {
            editor.putBoolean("settings_reminder_trash_enable", it)
        }

        // completed items per category
        settingPrefData.showCompletedReminderForAll?.let {
            editor.putBoolean(showCompletedKey(0), it)
        }
        settingPrefData.showCompletedReminderForToday?.let {
            editor.putBoolean(showCompletedKey(1), it)
        }
        settingPrefData.showCompletedReminderForScheduled?.let {
            editor.putBoolean(showCompletedKey(2), it)
        }
        settingPrefData.showCompletedReminderForImportant?.let {
            editor.putBoolean(showCompletedKey(3), it)
        }

        settingPrefData.showAllCategories?.let {
            editor.putBoolean("show_all_categories", it)
        }

        // apply() updates memory immediately and writes to disk in the background, so the reads
        // that follow see the new values.
        editor.apply()

        val ringtonePrefsEditor = ringtonePrefs.edit()
        settingPrefData.notificationType?.let {
            ringtonePrefsEditor.putInt("preferences_notification_type_value", it.toInt())
        }
        settingPrefData.notificationRingtoneVolume?.let {
            ringtonePrefsEditor.putInt("current_seek_bar_ringtone_volume", it.toInt())
        }
        settingPrefData.notificationRingtoneUri?.let {
            // An empty URI or title is ignored, and the previously picked ringtone is kept.
            if (it.isNotEmpty()) {
                ringtonePrefsEditor.putString("current_ringtone_uri", it)
            }
        }
        settingPrefData.notificationRingtoneUriTitle?.let {
            if (it.isNotEmpty()) {
                ringtonePrefsEditor.putString("current_ringtone_uri_title", it)
            }
        }
        settingPrefData.notificationIgnoreSystemSound?.let {
            // Each of these two flags is mirrored under two keys, and both keys receive the same
            // value.
            ringtonePrefsEditor.putBoolean("ignore_system_sound_profile", it)
            ringtonePrefsEditor.putBoolean("preferences_ringtone_picker_ignore_system_sound", it)
        }
        settingPrefData.notificationVibrateWhenSound?.let {
            ringtonePrefsEditor.putBoolean("vibrate_when_sound_settings", it)
            ringtonePrefsEditor.putBoolean("preferences_ringtone_picker_vibrate_when_ringing", it)
        }
        ringtonePrefsEditor.apply()

        settingPrefData.defaultStorageGroupId?.let {
            // These values go through PreferenceUtils rather than one of the editors held here.
            PreferenceUtils.putString2(context, "settings_default_storage_group_id", it)
        }
        settingPrefData.defaultStorageSpaceId?.let {
            PreferenceUtils.putString2(context, "settings_default_storage_space_id", it)
        }
        settingPrefData.defaultStorageGroupType?.let {
            PreferenceUtils.putInt2(it.toInt(), "settings_default_storage_group_type", context)
        }
        settingPrefData.allDayPosition?.let {
            PreferenceUtils.putInt2(it.toInt(), "all_day_position", context)
        }
        settingPrefData.allDayValue?.let {
            PreferenceUtils.putInt2(it.toInt(), "all_day_value", context)
        }
        settingPrefData.allDayCustomValue?.let {
            PreferenceUtils.putInt2(it.toInt(), "all_day_custom_value", context)
        }
        settingPrefData.onBoardingShown?.let {
            // Each of these defaultPrefs and tipsPrefs writes commits on its own single-use
            // editor.
            defaultPrefs.edit().putBoolean("on_boarding_shown", it).apply()
        }
        settingPrefData.showRecentSearch?.let {
            defaultPrefs.edit().putBoolean("preferences_show_recent_search", it).apply()
        }
        settingPrefData.onBoardingTipShown?.let {
            tipsPrefs.edit().putBoolean("on_boarding", it).apply()
        }

        // A batch of writes to reminderPrefs, applied together in a single call after the last
        // field.
        val appContextChangePrefsEditor = reminderPrefs.edit()
        settingPrefData.conditionPresetTime?.let {
            appContextChangePrefsEditor.putBoolean("settings_time_preset", it)
        }
        settingPrefData.conditionPresetPlace?.let {
            appContextChangePrefsEditor.putBoolean("settings_place_preset", it)
        }
        settingPrefData.removeTimesFromReminder?.let {
            appContextChangePrefsEditor.putBoolean("settings_quick_add_remove_times_from_reminder", it)
        }
        settingPrefData.continuity?.let {
            appContextChangePrefsEditor.putBoolean("settings_continuity", it)
        }
        settingPrefData.continuityUser?.let {
            appContextChangePrefsEditor.putBoolean("settings_continuity_user", it)
        }
        settingPrefData.shareReminderNotification?.let {
            appContextChangePrefsEditor.putBoolean("settings_family_reminder_notification", it)
        }
        settingPrefData.deleteOldCompletedEnable?.let {
            appContextChangePrefsEditor.putBoolean("delete_old_completed_enable", it)
        }
        settingPrefData.deleteOldCompletedDuration?.let {
            appContextChangePrefsEditor.putInt("delete_old_completed_duration", it.toInt())
        }
        appContextChangePrefsEditor.apply()

        settingPrefData.alertBackground?.let {
            PreferenceUtils.putInt2(it.toInt(), "preferences_alert_background", context)
        }
        settingPrefData.alertBackgroundPath?.let {
            PreferenceUtils.putString2(
                context,
                "preferences_alert_background_path",
                context.filesDir.path + it
            )
        }
        settingPrefData.showPlaceName?.let {
            // The showPlaceName flag is stored in calendarPrefs under the
            // "preferences_GDPR_Agreed" key.
            val calendarPrefsEditor = calendarPrefs.edit()
            calendarPrefsEditor.putBoolean("preferences_GDPR_Agreed", it)
            calendarPrefsEditor.apply()
        }
    }

    /**
     * Writes a batch of widget and cover-widget configurations. A null list is skipped, and all
     * appPrefs changes are applied together at the end.
     */
    fun saveWidgetPrefDataList(widgetPrefDataList: WidgetPrefDataList) {
        val appPrefsEditor = appPrefs.edit()
        val widgetPrefsEditor = widgetPrefs.edit()
        // Holds id-to-id mappings, and an id with no mapping maps to itself.
        val idMapPref = context.getSharedPreferences("uuid_list_update", Context.MODE_PRIVATE)
        val allReminderWidget = mutableSetOf<String>()
        widgetPrefDataList.widgetList?.forEach { item ->
            Logger2.logInfo(TAG, "widgetItem: $item")
            val widgetId = item.widgetID
            if (item.reminderID.isNotEmpty()) {
                val set = mutableSetOf<String>()
                item.reminderID.forEach {
                    // Null ids are dropped and non-numeric ids are mapped once. A numeric id is
                    // mapped, and if that gives a non-numeric id it is mapped a second time: "42"
                    // → "abc" → "u1" stores "u1", while an unmapped "42" stays "42".
                    val changedUuid = when {
                        it == null -> null
                        !Pattern.matches("^[0-9]+$", it) -> idMapPref.getString(it, it)
                        else -> {
                            val uuid = idMapPref.getString(it, it)
                            Logger2.logError(TAG, "this item is from reminder1.4 id : $it original uuid : ${uuid}")
                            if (!Pattern.matches("^[0-9]+$", uuid)) {
                                idMapPref.getString(uuid, uuid).also {
                                    Logger2.logError(TAG, "changed uuid $it")
                                }
                            } else {
                                uuid
                            }
                        }
                    }
                    // The set dedupes, so two ids that map to the same value are stored once.
                    changedUuid?.let { uuid -> set.add(uuid) }
                }
                appPrefsEditor.putStringSet("rWidgetList$widgetId", set)
            } else {
                // A widget with no reminder ids is recorded in the shared rallReminderWidget set
                // instead of getting its own list.
                allReminderWidget.add(widgetId.toString())
            }

            item.widgetSettingV2?.let {
                // widgetSettingV2 is stored verbatim and takes precedence. putString returns a
                // non-null editor, so the run branch runs only when widgetSettingV2 is null.
                widgetPrefsEditor.putString("r$widgetId", it).apply()
            } ?: run {
                var reminderSetting = item.widgetSetting ?: (Color.parseColor("#fffafafa").toString() + "_0_0")
                val theme = reminderSetting.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                var background = theme[1]
                val bgOpacityResValue = theme[2]
                item.nightMode?.let {
                    // nightMode true turns background "0" into "2" and any other value into "1".
                    // False or null keeps it. For example, "c_0_100" in night mode becomes
                    // "c_2_100".
                    background = if (it) {
                        if (background == "0") "2" else "1"
                    } else background
                }
                // The background flag is derived from opacity: any value but "100" counts as
                // enabled. An explicit item.background later in this loop overwrites it, because
                // it is put later on the same editor.
                appPrefsEditor.putBoolean("rWidgetSettingBackground$widgetId", bgOpacityResValue != "100")
                widgetPrefsEditor.putString("r$widgetId", "" + theme[0] + "_" + background + "_" + bgOpacityResValue).apply()
            }


            item.prevSortingType?.let { prevSortingType ->
                appPrefsEditor.putInt("rWidgetPrevSortingType$widgetId", prevSortingType.toInt())
            }

            item.sortingType?.let { sortingType ->
                appPrefsEditor.putInt("rWidgetSortingType$widgetId", sortingType.toInt())
            }

            item.switchCheck?.let {
                appPrefsEditor.putBoolean("rWidgetSettingSwitchCheck$widgetId", it)
            }

            // categoryTypeV2 wins over categoryType. putInt returns a non-null editor, so the
            // fallback runs only when categoryTypeV2 is null.
            item.categoryTypeV2?.let {
                appPrefsEditor.putInt("rWidgetSettingCategory$widgetId", it.toInt())
            }?: run {
                item.categoryType?.let {
                    appPrefsEditor.putInt("rWidgetSettingCategory$widgetId", it.toInt())
                }
            }

            item.spaceId?.let {
                appPrefsEditor.putString("rWidgetSettingSpaceId$widgetId", it)
            }

            item.widgetPinFavoritesToTop?.let {
                appPrefsEditor.putBoolean("rWidgetSettingPinFavorites$widgetId", it)
            }
            item.size?.let {
                appPrefsEditor.putInt("rWidgetSize$widgetId", it.toInt())
            }
            item.backgroundShape?.let {
                appPrefsEditor.putInt("rWidgetBackgroundShape$widgetId", it.toInt())
            }
            item.background?.let {
                appPrefsEditor.putBoolean("rWidgetSettingBackground$widgetId", it)
            }
        }
        if (allReminderWidget.size > 0) {
            // Written only when at least one widget had no ids, so a batch without such widgets
            // leaves any earlier set in place.
            appPrefsEditor.putStringSet("rallReminderWidget", allReminderWidget)
        }

        widgetPrefDataList.coverWidgetList?.forEach { item ->
            Logger2.logInfo(TAG, "coverWidgetItem: $item")
            val widgetId = item.widgetID
            item.type?.let {
                appPrefsEditor.putInt("rWidgetCoverCategory$widgetId", it.toInt())
            }
            item.spaceId?.let {
                appPrefsEditor.putString("rWidgetCoverSpaceId$widgetId", it)
            }
        }

        // A single apply covers every appPrefs change from both lists. widgetPrefs changes were
        // applied per item inside the loop.
        appPrefsEditor.apply()
    }

    /**
     * Returns the input set when it is non-empty, logging its size, and an empty set otherwise.
     * The set from getStringSet is passed on unchanged, so callers must not modify it.
     */
    private fun getReminderIds(strings: Set<String>, widgetId: Int): Set<String> {
        var reminderIds: Set<String> = emptySet()
        if (strings.size > 0) {
            LogHelper.logWithValues(
                "getReminderList size = ",
                " widgetId = : ",
                TAG,
                strings.size,
                widgetId
            )
            reminderIds = strings
        }
        return reminderIds
    }

    /**
     * The key is the prefix with the number appended, e.g. 2 gives "show_completed2".
     */
    private fun showCompletedKey(categoryType: Int): String {
        return "show_completed" + categoryType
    }

    companion object {

        /**
         * Tag passed to every log call in this class.
         */
        const val TAG = "PreferenceData"
    }
}
