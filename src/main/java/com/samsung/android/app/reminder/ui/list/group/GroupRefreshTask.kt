package com.samsung.android.app.reminder.ui.list.group

import app.log2.Logger2
import com.samsung.android.app.reminder.ui.common.utils.GroupShareUtils

/**
 * Connects the group share session for [model], so its invitation requests find GroupShareHelper's
 * group and social APIs ready. Connecting blocks, so this runs on its own thread; nothing is tried
 * while the network dialog is pending, without a Samsung account or without group sharing.
 */
class GroupRefreshTask(val model: GroupInvitationModelImpl) : Runnable {
    override fun run() {
        val connected = GroupShareUtils.startGroupSession(model.context)
        Logger2.logDebug("GroupInvitationModelImpl", "startGroupSession : $connected")
    }
}
