package com.samsung.android.app.reminder.ui.list.group

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import app.log2.AppLogger
import com.samsung.android.app.reminder.base.groupshare.GroupInfo
import com.samsung.android.app.reminder.ui.list.category.setting.CategoryActivity
import java.util.function.Consumer

/**
 * Opens the category screen on a group once its details arrive (GroupShareHelper.getGroupInfoAsync).
 * fromOutside: the request came from outside an activity (a notification or a broadcast), so the
 * screen starts in a new task. A group that could not be read opens nothing.
 */
class GroupDetailLauncher(
    private val context: Context,
    private val groupId: String?,
    private val fromOutside: Boolean
) : Consumer<GroupInfo?> {

    override fun accept(info: GroupInfo?) {
        if (info == null) {
            AppLogger.logWarn("GroupDetailLauncher", "no group info for $groupId")
            return
        }
        val intent = Intent(context, CategoryActivity::class.java)
        intent.putExtra("group_id", info.groupId ?: groupId)
        intent.putExtra("group_name", info.groupName)
        if (fromOutside) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            AppLogger.logError("GroupDetailLauncher", "cannot open the group: $e")
        }
    }
}
