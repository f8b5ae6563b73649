/*
 * Checks whether group sharing can run on this device, and drives the group-share session and the
 * group reminder sync. isGroupSharingSupported combines the API status map from SeMobileService
 * with its social feature list, and both startGroupSession and isLocalGroupSharingEnabled build on
 * that check. Session work goes through GroupShareHelper, while syncing is handed to
 * SyncGroupRemindersAction, either at once or after a five-second delay. Check results are logged
 * through BooleanLog and SyncLog.
 */
package com.samsung.android.app.reminder.ui.common.utils

import android.content.Context
import app.alarm.AccountUtils
import appcontext.AppContextHolder
import logging.Logger
import reminder.data.ReminderProvider
import app.reminder.util.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util4.BooleanLog
import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper
import com.samsung.android.app.reminder.data.sync.SyncLog
import com.samsung.android.app.reminder.room.dao.OccasionEventCounter
import com.samsung.android.sdk.mobileservice.SeMobileService
import io.reactivex.Single
import java.util.Optional
import java.util.concurrent.TimeUnit

object GroupShareUtils {
    private const val TAG = "GroupShareUtils"

    @JvmStatic
    fun isLocalGroupSharingEnabled(): Boolean {
        // The && short-circuits, so the feature list is only queried when group sharing is
        // supported. The chained also logs just the contains result, so nothing is logged when
        // support is missing.
        return isGroupSharingSupported() &&
                SeMobileService.getSupportedSocialFeatureList(
                    AppContextHolder.getContext(),
                    "YOUR_APP_ID"
                )
                    .contains("local_group_sharing")
            .also {
                BooleanLog.logBoolean(
                    "localFeatureEnabled : ",
                    "GroupShareUtils",
                    it
                )
            }
    }

    @JvmStatic
    fun isGroupSharingSupported(): Boolean {
        val context: Context? = AppContextHolder.getContext()
        // This stays false when no application context is available, so callers then treat group
        // sharing as unsupported.
        var supported = false
        if (context != null) {
            val apiStatusList = SeMobileService.getApiStatusList(
                context,
                arrayOf("AuthApi", "ShareApi", "GroupApi")
            )
            var isSupportGroup = false
            // A null or empty status map leaves isSupportGroup false. Within the map, a missing
            // API entry counts as false, and all three statuses must pass their predicates.
            if (!(apiStatusList == null || apiStatusList.isEmpty())) {
                val isAuthSupport =
                    Optional.ofNullable(apiStatusList["AuthApi"]).map { ReminderPredicate(0).invoke(it) as Boolean }
                        .orElse(false)
                val isShareApiSupport =
                    Optional.ofNullable(apiStatusList["ShareApi"]).map { PositiveIntPredicate().invoke(it) as Boolean }
                        .orElse(false)
                val isGroupApiSupport =
                    Optional.ofNullable(apiStatusList["GroupApi"]).map { PositiveIntPredicate().invoke(it) as Boolean }
                        .orElse(false)
                isSupportGroup = isAuthSupport && isShareApiSupport && isGroupApiSupport
            }
            // Both the family and the global group sharing features must be listed; either one
            // alone is not enough.
            val check = listOf("family_group_sharing", "global_group_sharing")
            val isFeatureSupport =
                SeMobileService.getSupportedSocialFeatureList(
                    AppContextHolder.getContext(),
                    "YOUR_APP_ID"
                ).containsAll(check)
            SyncLog.logSyncRequest(
                "apiEnable: ",
                isSupportGroup,
                ", featureEnable: ",
                isFeatureSupport,
                "GroupShareUtils"
            )

            if (isSupportGroup && isFeatureSupport) {
                supported = true
            }
        }
        return supported.also {
            BooleanLog.logBoolean(
                "isSupportGroupSharingService : ",
                "GroupShareUtils",
                it
            )
        }
    }

    @JvmStatic
    fun startGroupSessionDelayed(context: Context?) {
        // Waits 5000 ms, then runs the group reminder sync on the main thread, passing it the
        // value the timer emits.
        Single.timer(5000L, TimeUnit.MILLISECONDS).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(
            { SyncGroupRemindersAction(context).invoke(it) }
        )
    }

    @JvmStatic
    fun requestGroupMembers(groupId: String) {
        val listener = GroupMemberListCallback(groupId)
        val mGroupApi = GroupShareHelper.groupApi

        // Without a group API nothing is requested, and the member-list callback is never invoked.
        if (mGroupApi == null) {
            Logger.logError(
                "Group-GroupShareHelper",
                "requestGroupMemberList : mGroupApi is null"
            )
            return
        }
        mGroupApi.requestGroupMemberList(groupId, listener)
    }

    @JvmStatic
    fun startGroupSession(context: Context?): Boolean {
        // The checks run in this order: if a network dialog is needed, it returns false; an
        // existing connection returns true at once; only a logged-in account leads to the support
        // check and then a blocking connect.
        val startSession = false
        if (NetworkUtils.shouldShowNetworkDialog(context)) {
            Logger.logError(
                TAG,
                "No permission for network data, stop startGroupSession"
            )
            return startSession
        }
        if (GroupShareHelper.isSessionConnected()) {
            Logger.logInfo(TAG, "GroupShare already connected")
            return true
        }
        if (AccountUtils.isSamsungAccountLoggedIn(context) &&
            isGroupSharingSupported()
        ) {
            return GroupShareHelper.connectSessionBlocking()
        }
        Logger.logInfo(TAG, "no need to startGroupSession")
        return startSession
    }

    @JvmStatic
    fun clearGroupSyncState(context: Context?) {
        // A null context only logs. Otherwise the provider command is called with the
        // sync-groups-and-spaces method and the forceClear argument.
        if (context == null) {
            Logger.logError(TAG, "context is null!")
        } else {
            context.getContentResolver()
                .call(ReminderProvider.commandUri, "sync-groups-and-spaces", "forceClear", null)
        }
    }

    /** Connects the group-share session (see [startGroupSession]); true when it is usable for a social sync. */
    @JvmStatic
    fun syncSocialWithStatus(context: Context?): Boolean = startGroupSession(context)

    /** Requests the sync of the reminders of all shared space categories. */
    @JvmStatic
    fun syncSocial(context: Context?) {
        // Invokes the sync action directly with Unit; there is no delay and no thread switch here.
        SyncGroupRemindersAction(context).invoke(Unit)
    }
}
