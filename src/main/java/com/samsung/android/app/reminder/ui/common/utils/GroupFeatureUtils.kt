package com.samsung.android.app.reminder.ui.common.utils

import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper

/** Group share features that depend on the group share service. */
object GroupFeatureUtils {
    /**
     * The service's groups page can list the user's groups only over a connected session; without
     * one the group picker is offered instead.
     */
    @JvmStatic
    fun isGroupListSupported(): Boolean = GroupShareHelper.session?.isSessionConnected() == true
}
