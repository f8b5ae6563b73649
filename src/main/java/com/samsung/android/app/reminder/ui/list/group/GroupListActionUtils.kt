package com.samsung.android.app.reminder.ui.list.group

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.IntentFilter
import app.log2.Logger2

/**
 * Group sharing screens and broadcasts of the device's social service
 * (com.samsung.android.mobileservice): the group pushes the category screens listen to, and the
 * service's group pages, which open only where the service is installed.
 */
object GroupListActionUtils {
    private const val SOCIAL_PACKAGE = "com.samsung.android.mobileservice"

    /** Pushes about shared groups (deleted, left, member removed, invited, updated). */
    @JvmStatic
    fun groupPushFilter(): IntentFilter {
        val filter = IntentFilter()
        filter.addAction("com.samsung.android.mobileservice.social.ACTION_GROUP_DELETE_PUSH")
        filter.addAction("com.samsung.android.mobileservice.social.ACTION_GROUP_I_DELETE_PUSH")
        filter.addAction("com.samsung.android.mobileservice.social.ACTION_GROUP_MEMBER_DELETE_PUSH")
        filter.addAction("com.samsung.android.mobileservice.social.ACTION_GROUP_I_MEMBER_DELETE_PUSH")
        filter.addAction("com.samsung.android.mobileservice.social.ACTION_GROUP_FORCE_MEMBER_DELETE_PUSH")
        filter.addAction("com.samsung.android.mobileservice.social.ACTION_GROUP_I_FORCE_MEMBER_DELETE_PUSH")
        filter.addAction("com.samsung.android.mobileservice.social.ACTION_GROUP_INVITE_PUSH")
        filter.addAction("com.samsung.android.mobileservice.social.ACTION_GROUP_I_UPDATE_GROUP_PUSH")
        return filter
    }

    /** Opens the social service to pick or create a group (no groups yet). */
    @JvmStatic
    fun openGroupPicker(activity: Activity?) {
        openSocialService(activity, "openGroupPicker")
    }

    /** Opens the social service's groups page. */
    @JvmStatic
    fun openGroupPage(activity: Activity?) {
        openSocialService(activity, "openGroupPage")
    }

    private fun openSocialService(activity: Activity?, tag: String) {
        if (activity == null) {
            Logger2.logError("GroupListActionUtils", "$tag without activity")
            return
        }
        val intent = activity.packageManager.getLaunchIntentForPackage(SOCIAL_PACKAGE)
        if (intent == null) {
            Logger2.logError("GroupListActionUtils", "$tag: group service not installed")
            return
        }
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger2.logError("GroupListActionUtils", "$tag: $e")
        }
    }
}
