package com.samsung.android.app.reminder.base.groupshare

import android.content.Context

import appcontext.AppContextHolder

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper
import com.samsung.android.sdk.mobileservice.auth.AuthApi
import com.samsung.android.sdk.mobileservice.common.exception.NotAuthorizedException
import com.samsung.android.sdk.mobileservice.common.exception.NotConnectedException
import com.samsung.android.sdk.mobileservice.common.exception.NotSupportedApiException
import com.samsung.android.sdk.mobileservice.social.SocialApi
import com.samsung.android.sdk.mobileservice.social.datasync.DataSyncApi
import com.samsung.android.sdk.mobileservice.social.group.GroupApi
import com.samsung.android.sdk.mobileservice.social.share.ShareApi

import java.util.function.Consumer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import app.log2.AppLogger

object GroupShareHelper {

    // Suspends until the session connection listener resumes the continuation.
    private suspend fun connectSessionBody(): Boolean = suspendCancellableCoroutine { continuation ->
        requestSessionConnection(SessionConnectionListener(continuation))
    }

    private suspend fun initApis() {
        val callback = connectionCallback
        synchronized(this) {
            AppLogger.info("Group-GroupShareHelper", "initAPIs")
            try {
                if (sessionConnected!!.isSupportedApi(AuthApi::class.java.simpleName)) {
                    if (sessionConnected!!.isServiceConnected("AuthService")) {
                        agAuthApi = AuthApi(sessionConnected)
                        AppLogger.debug("Group-GroupShareHelper", "initAPIs : AuthApi created")
                    }
                }
                if (sessionConnected!!.isServiceConnected("SocialService")) {
                    if (sessionConnected!!.isSupportedApi(SocialApi::class.java.simpleName)) {
                        socialApi = SocialApi(sessionConnected)
                        AppLogger.debug("Group-GroupShareHelper", "initAPIs : SocialApi created")
                    }
                    if (sessionConnected!!.isSupportedApi(ShareApi::class.java.simpleName)) {
                        shareApi = ShareApi(sessionConnected)
                        AppLogger.debug("Group-GroupShareHelper", "initAPIs : ShareApi created")
                    }
                    if (sessionConnected!!.isSupportedApi(GroupApi::class.java.simpleName)) {
                        groupApi = GroupApi(sessionConnected)
                        AppLogger.debug("Group-GroupShareHelper", "initAPIs : GroupApi created")
                    }
                    if (isAgentVersionAtLeast(1365000000L)) {
                        if (sessionConnected!!.isSupportedApi(DataSyncApi::class.java.simpleName)) {
                            dataSyncApi = DataSyncApi(sessionConnected)
                            AppLogger.debug("Group-GroupShareHelper", "initAPIs : DataSyncApi created")
                        }
                    }
                }
            } catch (e: NotConnectedException) {
                AppLogger.error("Group-GroupShareHelper", "initAPIs : ${e.message}")
                agAuthApi = null
                shareApi = null
                groupApi = null
                dataSyncApi = null
            } catch (e: NotAuthorizedException) {
                AppLogger.error("Group-GroupShareHelper", "initAPIs : ${e.message}")
                agAuthApi = null
                shareApi = null
                groupApi = null
                dataSyncApi = null
            } catch (e: NotSupportedApiException) {
                AppLogger.error("Group-GroupShareHelper", "initAPIs : ${e.message}")
                agAuthApi = null
                shareApi = null
                groupApi = null
                dataSyncApi = null
            }
            if (agAuthApi == null || shareApi == null || groupApi == null || (isAgentVersionAtLeast(1365000000L) && dataSyncApi == null)) {
                AppLogger.error("Group-GroupShareHelper", "initAPIs : FAIL_TO_SUPPORT_API")
                agAuthApi = null
                shareApi = null
                groupApi = null
                dataSyncApi = null
                callback?.onFailure()
            } else {
                callback?.onSuccess()
            }
        }
    }

    private suspend fun getGroupInfoBody(groupId: String): GroupInfo? =
        getGroupInfoSuspend(AppContextHolder.getContext(), groupId)

    private suspend fun getGroupInfoAsyncBody(context: Context, groupId: String, callback: Consumer<GroupInfo?>) {
        val groupInfo = getGroupInfoSuspend(context, groupId)
        withContext(Dispatchers.Main) {
            callback.accept(groupInfo)
        }
    }
    private suspend fun checkPermissionGrantedSuspend(apiName: String, callback: Consumer<Boolean>) {
        if (sessionConnected?.isSessionConnected() != true ||
                (sessionConnected?.samsungExperienceServiceAgentVersion ?: 0L) < 1300100028L) {
            // Without a connected session on a recent enough agent, the permission is reported as granted.
            withContext(Dispatchers.Main) {
                callback.accept(true)
            }
        }
        val isPermissionGranted = socialApi?.isPermissionGranted(apiName)?.result ?: return
        ListBuilderHelper.logFlag("hasPermission to get invitation list : ", "Group-GroupShareHelper", isPermissionGranted)
        withContext(Dispatchers.Main) {
            callback.accept(isPermissionGranted)
        }
    }
}
