package com.samsung.android.app.reminder.ui.list.group

import android.app.Activity

/** Opens the group share service from the main list's group entry. */
object GroupListLauncher {
    /** The service's groups page (GroupFeatureUtils.isGroupListSupported). */
    @JvmStatic
    fun open(activity: Activity?) {
        GroupListActionUtils.openGroupPage(activity)
    }

    /** The group picker, for a service that cannot list the groups. */
    @JvmStatic
    fun openLegacy(activity: Activity?) {
        GroupListActionUtils.openGroupPicker(activity)
    }
}
