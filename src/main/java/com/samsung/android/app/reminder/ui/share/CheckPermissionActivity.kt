/*
 * Shows a transparent permission screen and reports the outcome to its caller as an activity
 * result. onPostResume asks ActivityHelper for a permission dialog when a network dialog is due,
 * and the dialog's runnable rechecks notification permission. The base class callbacks
 * onPermissionsGranted and onPermissionsDenied both end in finishWithResult, which always sets
 * RESULT_OK and finishes. The caller therefore reads the check_permission extra, not the result
 * code. When the launcher icon is hidden, onDestroy excludes the task from recents.
 */
package com.samsung.android.app.reminder.ui.share

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.WindowManager
import app.alarm.ReminderAlarmUtils
import app.log2.Logger2
import repository.ReminderRepository
import app.permission.BaseReminderActivity
import app.share.PermissionDismissTask
import app.share.PermissionFinishTask
import com.samsung.android.app.reminder.base.utils.ActivityHelper
import com.samsung.android.app.reminder.base.utils.LogUtils
import app.reminder.util.NetworkUtils
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import com.samsung.android.app.reminder.base.utils.SpaceUtils
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import androidx.core.content.PermissionChecker
import reminder.list2.SpaceItem
import semcompat.semSetRoundedCorners

class CheckPermissionActivity() : BaseReminderActivity() {

    /**
     * Read once at construction; finishWithResult casts it to ReminderRepository, so another
     * ListenerMarker type would throw ClassCastException there.
     */
    private val reminderRepository: ListenerMarker = RepositoryHolder.INSTANCE.getReminderRepository()

    /**
     * PermissionChecker returns 0 for granted, so only a granted POST_NOTIFICATIONS finishes the
     * screen at once with a positive result.
     */
    private fun checkNotificationPermission() {
        if (PermissionChecker.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
            super.onPostResume()
        } else {
            finishWithResult(true)
        }
    }

    override fun onPermissionsDenied(deniedPermissions: Collection<*>?) {
        @Suppress("UNCHECKED_CAST")
        val deniedPermissions = deniedPermissions as Collection<String>
        finishWithResult(false)
    }

    /**
     * The check_permission extra is always set. Space details are added only when grantPermissions
     * is true and a category of type 0, 1 or 2 has a spaceId equal to the stored default; with no
     * match the intent carries only the boolean.
     */
    fun finishWithResult(grantPermissions: Boolean) {
        val intent = Intent()
        val preferences: SharedPreferences = PreferenceUtils.getDefaultPreferences(this)
        // Falls back to the local space when the stored value has another type
        val defaultSpaceId: String? = try {
            preferences.getString("settings_default_storage_space_id", "LOCAL_SPACE")
        } catch (e: ClassCastException) {
            "LOCAL_SPACE"
        }
        intent.putExtra("check_permission", grantPermissions)
        if (grantPermissions) {
            Logger2.logInfo("CheckPermissionActivity", "getCategoryItems")
            val items = (reminderRepository as ReminderRepository).getSpaceCategoriesByType(*intArrayOf(0, 1, 2))
                .map {
                    SpaceItem(0, it)
                }
            // find returns the first match, so with duplicate space ids the earliest category in
            // repository order wins.
            val spaceItem = items.find {
                it.category.spaceId == defaultSpaceId
            }
            spaceItem?.let {
                val category = it.category
                val spaceName = SpaceUtils.getCategoryTitle(category.type, this,
                    category.spaceId,
                    category.name,
                    category.groupId
                )
                LogUtils.logWithTag(
                    "setResultToCalendar EXTRA_SPACE_ID ",
                    defaultSpaceId, " ", spaceName, "CheckPermissionActivity"
                )
                // putExtra returns the same Intent, so groupIntent is intent itself and the extras
                // chained below reach the result. groupType is 0 when the preference is unset.
                val groupIntent = intent.putExtra("groupType",
                    PreferenceUtils.getDefaultPreferences(this).getInt("settings_default_storage_group_type", 0))
                val groupPreferences: SharedPreferences = PreferenceUtils.getDefaultPreferences(this)
                // Falls back to the local group when the stored value has another type
                val defaultGroupId: String? = try {
                    groupPreferences.getString("settings_default_storage_group_id", "LOCAL_GROUP")
                } catch (e: ClassCastException) {
                    "LOCAL_GROUP"
                }
                groupIntent.putExtra("groupId", defaultGroupId)
                    .putExtra("spaceId", defaultSpaceId)
                    .putExtra("share_space_name", spaceName)
                    .putExtra("share_category_color_index", category.categoryColor)
                    .putExtra("share_category_icon_index", category.iconIndex)
            }
        }
        // Sent on denial too; only the check_permission extra tells the two cases apart.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Title and transparency are set before super.onCreate, so they are in place when the base
     * class's onCreate runs.
     */
    override fun onCreate(bundle: Bundle?) {
        title = ""
        isTransparent = true
        super.onCreate(bundle)
        setContentView(2131560158)
        val window = window
        window.getDecorView().semSetRoundedCorners(0)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun onDestroy() {
        // The task is hidden from recents only when both checks report the icon hidden; if either
        // reports it visible, the task stays.
        if (!ReminderAlarmUtils.isAppIconVisible(this) && !ReminderAlarmUtils.isAppIconVisibleByPM(
                this)
        ) {
            cleanUp()
        }
        super.onDestroy()
    }

    override fun onPostResume() {
        // The permission dialog appears only when a network dialog is due; its runnable rechecks
        // notification permission, and PermissionFinishTask receives this activity.
        // super.onPostResume runs in both cases.
        if (NetworkUtils.shouldShowNetworkDialog(this)) {
            ActivityHelper.showPermissionDialog(this,
                Runnable { this.checkNotificationPermission() },
                PermissionFinishTask(this))
        }
        super.onPostResume()
    }

    override fun shouldSkipNetworkDialog(): Boolean {
        return !NetworkUtils.shouldShowNetworkDialog(this)
    }

    override fun onPermissionsGranted(grantedPermissions: ArrayList<*>?) {
        // If POST_NOTIFICATIONS is still not granted, it is queued on the requester and
        // PermissionDismissTask is posted to the UI thread; the screen finishes as granted either
        // way.
        if (PermissionChecker.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
            val permissionRequester = getPermissionRequester()
            permissionRequester.addPendingPermission("android.permission.POST_NOTIFICATIONS")
            runOnUiThread(PermissionDismissTask(permissionRequester))
        }
        finishWithResult(true)
    }

    /**
     * With the launcher icon hidden the app is reached from other apps only (Calendar asks for the
     * permissions through this screen), so the finished screen leaves no entry in recents.
     */
    private fun cleanUp() {
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (appTask in activityManager.appTasks) {
            if (appTask.taskInfo.taskId == taskId) {
                appTask.setExcludeFromRecents(true)
            }
        }
    }

    companion object {
        /** Read by the Java tasks of app.share (the compiler's stability marker of this class). */
        const val STABLE = 0
    }
}
