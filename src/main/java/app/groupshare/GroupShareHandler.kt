/*
 * Runs the group-share steps on the given looper. message.what picks the step, arg1 carries an
 * action code that each step checks, and message.data carries a Bundle handed on to the callbacks.
 * Each step starts an asynchronous request through GroupShareHelper, the reminder repository or
 * the service, passing a callback object that holds this handler or the service. A -1 return, a
 * missing key or space id, or an unsupported action calls service.stopWithMessage. pendingItems is
 * shared between steps: the sync step clears it, and the update, save and deletion steps read it.
 */
package app.groupshare

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import app.log2.Logger2
import repositories.RepositoryProvider
import repository.ReminderRepository
import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper
import com.samsung.android.app.reminder.data.groupshare.GroupShareService
import com.samsung.android.sdk.mobileservice.social.share.SharedItemWithUriList

/**
 * service is a mutable field exposed to Java as a plain field, so it can be replaced between
 * messages; it is null-checked once per message.
 */
class GroupShareHandler(val context: Context, @JvmField var service: GroupShareService?, looper: Looper) : Handler(looper) {
    /**
     * Shared across messages: cleared at MSG_REQUEST_SHARED_ITEM_SYNC, turned into a modified-time
     * map by ReminderSerializer.getModifiedTimes for the update and deletion steps, and handed
     * whole to saveLocalReminders.
     */
    val pendingItems: ArrayList<SharedItemWithUriList> = ArrayList()

    override fun handleMessage(message: Message) {
        val action = message.arg1
        // arg1 is logged as an action name here, and each branch below reads it again to decide
        // whether to proceed.
        Logger2.logInfo("Group-GroupShareServiceHandler", "handleMessage msg.what:" + message.what + " action:" + GroupShareIntentFactory.actionName(action))

        // The local copy lets the null check below smart-cast, so the final else branch can call
        // safeService without a safe call.
        val safeService: GroupShareService? = service

        // With no service there is nothing to stop or report to, so the message is only logged and
        // dropped.
        if (safeService == null) {
            Logger2.logError("Group-GroupShareServiceHandler", "handleMessage mGroupShareService is null")
            return
        }
        when (message.what) {
            MSG_CONNECT_SESSION -> {
                // For this step arg1 is not validated; it is passed as the request code, together
                // with the Bundle, to ConnectSessionCallback.
                val requestCode = message.arg1
                val data = message.data
                GroupShareHelper.connectSession(ConnectSessionCallback(this, requestCode, data))
            }

            MSG_REQUEST_SPACE_LIST -> {
                val action2 = message.arg1
                // Only action 2 is accepted here, while the other checked steps require 0
                // (ACTION_OK); for example, arg1 = 0 stops the service with "action not support".
                if (action2 == 2) {
                    val result = GroupShareHelper.requestSpaceList(SpaceListCallback(this))
                    // -1 means the request could not be issued at all; any other value leaves the
                    // outcome to SpaceListCallback.
                    if (result == -1) {
                        service?.stopWithMessage("MSG_REQUEST_SPACE_LIST requestSpaceList failed")
                    }
                    return
                } else {
                    service?.stopWithMessage("MSG_REQUEST_SPACE_LIST action not support")
                    return
                }
            }

            MSG_REQUEST_GROUP_MEMBER_LIST -> {
                val requestCode3 = message.arg1
                val data3 = message.data
                // Any action other than 0 skips this block and reaches the "action not support"
                // stop below.
                if (requestCode3 == 0) {
                    val groupShareInfo = service?.groupShareInfo
                    // groupShareInfo is asserted non-null, and its key is what this step sends as
                    // the group id; an empty key stops the service.
                    if (TextUtils.isEmpty(groupShareInfo!!.key)) {
                        service?.stopWithMessage("MSG_REQUEST_GROUP_MEMBER_LIST groupId is null")
                        return
                    } else {
                        val result = GroupShareHelper.requestGroupMemberList(
                            groupShareInfo.key,
                            GroupMemberListCallback(
                                this,
                                groupShareInfo,
                                requestCode3,
                                data3
                            )
                        )
                        if (result == -1) {
                            service?.stopWithMessage("MSG_REQUEST_GROUP_MEMBER_LIST requestGroupMemberList failed")
                        }
                        return
                    }
                }
                // Reached only when arg1 is not 0, because the accepted path always returns above.
                service?.stopWithMessage("MSG_REQUEST_GROUP_MEMBER_LIST action not support")
            }

            MSG_REQUEST_SHARED_ITEM_SYNC -> {
                val action5 = message.arg1
                val data5 = message.data
                if (action5 == 0) {
                    // If there is no groupShareInfo, this step returns without stopping the
                    // service or logging.
                    val groupShareInfo2 = service?.groupShareInfo ?: return
                    // Cleared before each sync so that items from an earlier run do not feed the
                    // update, save or deletion steps.
                    pendingItems.clear()
                    // groupShareInfo.value is the space id in this step and in all the later
                    // steps.
                    val spaceId = groupShareInfo2.value
                    if (spaceId == null || spaceId.isEmpty()) {
                        service?.stopWithMessage("MSG_REQUEST_SHARED_ITEM_SYNC spaceId is null")
                        return
                    } else {
                        val result = GroupShareHelper.requestSharedItemSync(
                            spaceId,
                            "original",
                            SharedItemSyncCallback2(this, spaceId, action5, data5)
                        )
                        // A failed request stops the service; otherwise SharedItemSyncCallback2
                        // receives the space id, action and Bundle.
                        if (result == -1) {
                            service?.stopWithMessage("MSG_REQUEST_SHARED_ITEM_SYNC failed")
                        }
                        return
                    }
                } else {
                    service?.stopWithMessage("MSG_REQUEST_SHARED_ITEM_SYNC action not support")
                    return
                }
            }

            MSG_REQUEST_SHARE -> {
                val action6 = message.arg1
                val data6 = message.data
                if (action6 == 0) {
                    val groupShareInfo3 = service?.groupShareInfo
                    // The safe call makes a null groupShareInfo count as empty and stop the
                    // service. Otherwise the repository looks up reminders by the space id, and
                    // RequestShareCallback or ShareEmptyAddedCallback, each holding the action and
                    // Bundle, carries the flow on.
                    if (TextUtils.isEmpty(groupShareInfo3?.value)) {
                        service?.stopWithMessage("MSG_REQUEST_SHARE spaceId is null")
                        return
                    }
                    (RepositoryProvider.getReminderRepository(context) as ReminderRepository).requestReminderById(
                        groupShareInfo3?.value,
                        RequestShareCallback(this, action6, data6),
                        ShareEmptyAddedCallback(this, action6, data6)
                    )
                    return
                } else {
                    service?.stopWithMessage("MSG_REQUEST_SHARE action not support")
                }
            }

            MSG_REQUEST_SHARED_ITEM_UPDATE -> {
                val action7 = message.arg1
                val data7 = message.data
                if (action7 == 0) {
                    val groupShareInfo4 = service?.groupShareInfo
                    // After the space-id check, the repository is given the modified-time map
                    // built from pendingItems plus the space id, with separate callbacks for the
                    // result and for the empty case.
                    if (TextUtils.isEmpty(groupShareInfo4!!.value)) {
                        service?.stopWithMessage("MSG_REQUEST_SHARED_ITEM_UPDATE spaceId is null")
                        return
                    }
                    (RepositoryProvider.getReminderRepository(context) as ReminderRepository).requestGroupReminders(
                        ReminderSerializer.getModifiedTimes(pendingItems),
                        groupShareInfo4.value,
                        SharedItemUpdateCallback(this, action7, data7),
                        SharedItemUpdateEmptyCallback(this, action7, data7)
                    )
                    return
                } else {
                    service?.stopWithMessage("MSG_REQUEST_SHARED_ITEM_UPDATE action not support")
                }
            }

            MSG_SAVE_LOCAL_ITEMS -> {
                val action8 = message.arg1
                val data8 = message.data
                if (action8 == 0) {
                    Logger2.logDebug("Group-GroupShareServiceHandler", "MSG_SAVE_LOCAL_ITEMS")
                    // RequestCounter is reset before the local save begins.
                    RequestCounter.clear()
                    // The save gets MSG_REQUEST_SHARED_ITEM_DELETION (7) as a message code, along
                    // with pendingItems and the Bundle.
                    service?.saveLocalReminders(action8, MSG_REQUEST_SHARED_ITEM_DELETION, false, pendingItems, data8)
                    return
                } else {
                    service?.stopWithMessage("MSG_SAVE_LOCAL_ITEMS action not support")
                }
            }

            MSG_REQUEST_SHARED_ITEM_DELETION -> {
                val action9 = message.arg1
                val data9 = message.data
                if (action9 == 0) {
                    val groupShareInfo5 = service?.groupShareInfo
                    if (TextUtils.isEmpty(groupShareInfo5!!.value)) {
                        service?.stopWithMessage("MSG_REQUEST_SHARED_ITEM_DELETION spaceId is null")
                        return
                    }
                    // The deletion set is derived from the same pendingItems that the sync step
                    // filled.
                    val map5 = ReminderSerializer.getModifiedTimes(pendingItems)
                    // An empty map means there is nothing to delete. For example, if pendingItems
                    // yields size 0, the flow jumps straight to MSG_UPDATE_SPACE_CATEGORY through
                    // sendResultMessage.
                    if (map5.size < 1) {
                        service?.sendResultMessage(MSG_UPDATE_SPACE_CATEGORY, action9, data9)
                        return
                    }
                    // Unlike the other steps, this one uses the service's applicationContext for
                    // the repository, and its callbacks hold the service rather than this handler.
                    service?.let { deletionService ->
                        val repository =
                            RepositoryProvider.getReminderRepository(deletionService.applicationContext) as ReminderRepository
                        val spaceId2 = groupShareInfo5.value
                        val updateTimeMap = map5
                        val updateCallback =
                            SharedItemDeletionCallback(deletionService, action9, data9)
                        val failCallback =
                            DeleteRemindersCallback(deletionService, action9, data9)
                        repository.requestSharedItemDeletion(
                            updateTimeMap,
                            spaceId2,
                            updateCallback,
                            failCallback
                        )
                    }
                    return
                } else {
                    service?.stopWithMessage("MSG_REQUEST_SHARED_ITEM_DELETION action not support")
                    return
                }
            }

            // Uses the action value read at the top of the method, which is the same arg1 the
            // other branches re-read.
            MSG_UPDATE_SPACE_CATEGORY -> if (action == 0) {
                val groupShareInfo6 = service?.groupShareInfo
                // groupShareInfo is asserted non-null. When getSpaceInfo returns nothing for the
                // space id, the service is stopped instead of storing a version.
                val spaceInfo = GroupShareHelper.getSpaceInfo(groupShareInfo6!!.value)
                // The space's id and contentUpdatedTime are written through
                // updateGroupShareVersion, with WindowInsetsCallback holding this handler.
                if (spaceInfo != null) {
                    (RepositoryProvider.getReminderRepository(context) as ReminderRepository).updateGroupShareVersion(
                        spaceInfo.spaceId,
                        spaceInfo.contentUpdatedTime,
                        WindowInsetsCallback(this)
                    )
                } else {
                    service?.stopWithMessage("MSG_UPDATE_SPACE_CATEGORY space is null")
                }
            } else {
                service?.stopWithMessage("MSG_UPDATE_SPACE_CATEGORY action not support")
            }

            else -> safeService.stopWithMessage("handleMessage action not support")
        }
    }

    /**
     * The MSG_* values are message.what codes. ACTION_OK is the arg1 value most steps require, and
     * it shares the value 0 with MSG_CONNECT_SESSION.
     */
    companion object {
        const val ACTION_OK: Int = 0
        const val MSG_CONNECT_SESSION: Int = 0
        const val MSG_REQUEST_SPACE_LIST: Int = 1
        const val MSG_REQUEST_GROUP_MEMBER_LIST: Int = 2
        const val MSG_REQUEST_SHARED_ITEM_SYNC: Int = 3
        const val MSG_REQUEST_SHARE: Int = 4
        const val MSG_REQUEST_SHARED_ITEM_UPDATE: Int = 5
        const val MSG_SAVE_LOCAL_ITEMS: Int = 6
        const val MSG_REQUEST_SHARED_ITEM_DELETION: Int = 7
        const val MSG_UPDATE_SPACE_CATEGORY: Int = 8
    }
}
