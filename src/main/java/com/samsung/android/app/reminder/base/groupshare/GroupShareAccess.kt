package com.samsung.android.app.reminder.base.groupshare

import android.content.Context
import app.log2.Logger2
import java.util.function.Consumer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Checks whether the group share service lets this app use a group's shared list (the ShareApi
 * permission) before a group menu or a group delete goes ahead.
 */
object GroupShareAccess {
    private const val TAG = "GroupShareAccess"

    /**
     * The check runs off the main thread in [scope] (its own IO scope when there is none); the
     * result reaches [callback] on the main thread. Without a connected session on an agent that
     * has the permission API, the permission counts as granted, as GroupShareHelper treats it.
     */
    @JvmStatic
    fun checkPermission(scope: CoroutineScope?, context: Context?, groupId: String?, callback: Consumer<in Boolean>) {
        if (context == null) {
            Logger2.logError(TAG, "checkPermission without context $groupId")
            return
        }
        (scope ?: CoroutineScope(Dispatchers.IO)).launch(Dispatchers.IO) {
            val session = GroupShareHelper.session
            val granted = if (session == null || !session.isSessionConnected() ||
                session.samsungExperienceServiceAgentVersion < 1300100028L
            ) {
                true
            } else {
                GroupShareHelper.socialApi?.isPermissionGranted("ShareApi")?.result ?: false
            }
            Logger2.logInfo(TAG, "checkPermission $groupId $granted")
            withContext(Dispatchers.Main) {
                callback.accept(granted)
            }
        }
    }
}
