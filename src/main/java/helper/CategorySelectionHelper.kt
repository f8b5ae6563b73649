package helper

import android.content.Context
import app.log2.Logger2
import com.samsung.android.app.reminder.base.utils.PreferenceUtils

/**
 * The category chosen in the select list when the list was opened for the default storage
 * setting: it becomes the default storage of new reminders (the same three keys new reminders and
 * the list read back).
 */
object CategorySelectionHelper {
    @JvmStatic
    fun applySelection(context: Context?, groupId: String?, spaceId: String?, groupType: Int) {
        if (context == null || spaceId == null) return
        Logger2.logInfo("CategorySelectionHelper", "default storage $spaceId $groupType")
        PreferenceUtils.getPreferences(context).edit()
            .putString("settings_default_storage_space_id", spaceId)
            .putString("settings_default_storage_group_id", groupId ?: "LOCAL_GROUP")
            .putInt("settings_default_storage_group_type", groupType)
            .apply()
    }
}
