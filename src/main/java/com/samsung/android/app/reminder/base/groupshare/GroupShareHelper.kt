/*
 * Keeps one process-wide connection to the mobile service agent and the API objects built from it,
 * and exposes them to Java callers as blocking, callback and suspend entry points. connectSession
 * builds and connects the session under the object lock. initApis creates the auth, social, share,
 * group and, on newer agents, data sync APIs, and reports the outcome to the callback that
 * connectSession stored. isSessionConnected and the request methods read these shared fields,
 * returning -1, null or only logging when a needed API is unset. Group, space and item details are
 * read from content providers on Dispatchers.IO, and async results are handed over on
 * Dispatchers.Main.
 */
package com.samsung.android.app.reminder.base.groupshare

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleCoroutineScope
import appcontext.AppContextHolder
import app.callbacks.SessionReconnectListener
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.repository.TaskMarker
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.ui.list.main.GroupSharePermissionConsumer
import com.samsung.android.sdk.mobileservice.SeMobileServiceSessionFactory
import com.samsung.android.sdk.mobileservice.SeMobileServiceSessionImpl
import com.samsung.android.sdk.mobileservice.auth.AuthApi
import com.samsung.android.sdk.mobileservice.social.SocialApi
import com.samsung.android.sdk.mobileservice.social.datasync.DataSyncApi
import com.samsung.android.sdk.mobileservice.social.datasync.DataSyncApi.DataSyncResultCallback
import com.samsung.android.sdk.mobileservice.social.datasync.DataSyncRequest
import com.samsung.android.sdk.mobileservice.social.group.GroupApi
import com.samsung.android.sdk.mobileservice.social.group.GroupApi.GroupRequest
import com.samsung.android.sdk.mobileservice.social.group.GroupApi.GroupResultCallback
import com.samsung.android.sdk.mobileservice.social.group.GroupApi.InvitationRequest
import com.samsung.android.sdk.mobileservice.social.group.result.GroupMemberResult
import com.samsung.android.sdk.mobileservice.social.share.ShareApi
import com.samsung.android.sdk.mobileservice.social.share.ShareApi.SpaceResultCallback
import com.samsung.android.sdk.mobileservice.social.share.ShareApi.SpaceWithUriRequest
import com.samsung.android.sdk.mobileservice.social.share.Space
import com.samsung.android.sdk.mobileservice.social.share.SharedItemWithUriList
import app.prefs2.DebugLog
import moneta.parcel.ErrorLogger
import java.util.function.Consumer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.log2.AppLogger
import app.util4.BooleanLog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONTokener
import reminder.receiver.InvitationListSyncedConsumer
import app.groupshare.ServiceSessionListener
// The suspend extension of requestGroupMemberList.kt is the body of the blocking member of the same name.
import com.samsung.android.app.reminder.base.groupshare.requestGroupMemberList as requestGroupMemberListBlock
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper
import com.samsung.android.sdk.mobileservice.common.exception.NotAuthorizedException
import com.samsung.android.sdk.mobileservice.common.exception.NotConnectedException
import com.samsung.android.sdk.mobileservice.common.exception.NotSupportedApiException
import kotlinx.coroutines.suspendCancellableCoroutine
import app.log2.Logger2
import com.samsung.android.sdk.mobileservice.social.group.provider.GroupContract
import com.samsung.android.sdk.mobileservice.social.group.result.GroupInvitationListResult
import kotlin.coroutines.resume

object GroupShareHelper {

    /**
     * Built once by connectSession and then reused. It is set back to null when building or
     * connecting throws, so the next call builds a new one.
     */
    @JvmField
    var session: SeMobileServiceSessionImpl? = null
    /**
     * authApi, shareApi, groupApi and dataSyncApi are created by initApis and cleared together
     * whenever initApis fails.
     */
    @JvmField
    var authApi: AuthApi? = null
    @JvmField
    var shareApi: ShareApi? = null
    @JvmField
    var groupApi: GroupApi? = null
    /**
     * Set by initApis when SocialService is connected and the API is supported. isSessionConnected
     * requires it, but initApis neither checks it for success nor clears it on failure.
     */
    @JvmField
    var socialApi: SocialApi? = null
    @JvmField
    var dataSyncApi: DataSyncApi? = null
    @JvmField
    var groupInfo: ServiceSessionListener? = null
    /**
     * Holds the callback of the connect in progress. initApis reads it to report the result, and
     * connectSession clears it when building or connecting throws.
     */
    @JvmField
    var connectionCallback: SessionCallback? = null
    /**
     * Prevents overlapping connects. connectSession sets it under the object lock and resets it
     * itself only when building or connecting throws.
     */
    @JvmField
    var connecting = false

    /**
     * Runs the permission check for the "ShareApi" name on Dispatchers.IO, while the consumer is
     * invoked on the main dispatcher.
     */
    @JvmStatic
    suspend fun checkPermissionGranted(consumer: GroupSharePermissionConsumer) = withContext(Dispatchers.IO) {
        checkPermissionGrantedSuspend("ShareApi", consumer)
    }

    /**
     * Blocks the calling thread with runBlocking until SessionContinuationCallback resumes
     * connectSessionBody's continuation with the connection result.
     */
    @JvmStatic
    fun connectSessionBlocking(): Boolean = runBlocking {
        connectSessionBody()
    }

    /**
     * Blocking wrapper using the application context from AppContextHolder. It returns an empty
     * GroupInfo, not null, when the id is empty or no row matches.
     */
    @JvmStatic
    fun getGroupInfo(appGroupId: String?): GroupInfo? = runBlocking {
        getGroupInfoBody(appGroupId)
    }

    @JvmStatic
    fun getGroupInfoAsync(lifecycleScope: LifecycleCoroutineScope?, context: Context, appGroupId: String,
                          callback: Consumer<GroupInfo?>) {
        // Without a lifecycle scope, the query runs in a new IO scope that nothing cancels. With
        // one, the launch is cancelled together with the owner's lifecycle scope.
        if (lifecycleScope == null) {
            AppLogger.logWarn(TAG, "Context is not a LifecycleOwner")
            CoroutineScope(Dispatchers.IO).launch {
                runGetGroupInfoAsync(context, appGroupId, callback)
            }
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                getGroupInfoAsyncBody(context, appGroupId, callback)
            }
        }
    }

    @JvmStatic
    fun getGroupInfoList(): List<GroupInfo> = runBlocking {
        getGroupInfoListSuspend(AppContextHolder.getContext())
    }

    @JvmStatic
    suspend fun getGroupInfoSuspend(context: Context, appGroupId: String?) = withContext(Dispatchers.IO) {
        getGroupInfoSuspendBlock(context, appGroupId)
    }

    @JvmStatic
    fun getInvitationList(invitationListSyncedConsumer: InvitationListSyncedConsumer?) {
        CoroutineScope(Dispatchers.IO).launch {
            getInvitationListBlock(invitationListSyncedConsumer)
        }
    }

    @JvmStatic
    fun getItemsList(spaceId: String?): List<SharedItemWithUriList> = runBlocking {
        getItemsListBlock(spaceId)
    }

    @JvmStatic
    fun getSpaceInfo(itemId: String?): Space? = runBlocking {
        getSpaceInfoBlock(itemId)
    }

    @JvmStatic
    fun getServiceSetupIntent(): Intent? {
        if (authApi == null) {
            AppLogger.logDebug(TAG, "isServiceRegistered : mAuthApi is null")
            return null
        }
        AppLogger.logDebug(TAG, "isServiceRegistered : mAuthApi $authApi")
        // Agents at version 1110000000 or later go through the social agreement check, and older
        // ones through the auth registration check. When neither returns an intent, the account
        // validation check below still runs.
        if (session!!.samsungExperienceServiceAgentVersion >= 1110000000L) {
            if (socialApi!!.isAgreementProcedureNeeded(0)) {
                return socialApi!!.getIntentForAgreementProcedure(0)
            }
        } else if (!authApi!!.isServiceRegistered(32).result) {
            val registerIntent = authApi!!.getIntentForSocialSignUp()
            AppLogger.logDebug(TAG, "isServiceRegistered : isServiceRegistered is false")
            return registerIntent
        }
        val validationResult = authApi!!.accountValidation
        if (!validationResult.result) {
            val validationIntent = authApi!!.getIntentForAccountValidationRequest(false, false)
            AppLogger.logDebug(TAG, "isServiceRegistered : getAccountValidation is false")
            return validationIntent
        }
        return null
    }

    @JvmStatic
    fun isSessionConnected(): Boolean {
        var isConnected = false
        // A connected session alone is not enough, because all four core APIs must exist too. For
        // example, a connected agent at 1365000000 with dataSyncApi null yields false.
        if (session != null
                && session!!.isSessionConnected
                && authApi != null
                && groupApi != null
                && shareApi != null
                && socialApi != null) {
            // Newer agents additionally require the data sync API
            if (!isAgentVersionAtLeast(1365000000L) || dataSyncApi != null) {
                isConnected = true
            }
        }

        BooleanLog.logBoolean("isSessionConnected : ", TAG, isConnected)
        return isConnected
    }

    @JvmStatic
    fun isAgentVersionAtLeast(agentVersion: Long): Boolean {
        return session != null
                && session!!.isSessionConnected
                && session!!.samsungExperienceServiceAgentVersion >= agentVersion
    }

    @JvmStatic
    fun requestDataSyncDeletion(request: DataSyncRequest, callback: DataSyncResultCallback) {
        // When the gate fails, the method only logs and the callback is never invoked, so the
        // caller receives no result at all.
        if (!isAgentVersionAtLeast(1365000000L) || dataSyncApi == null) {
            AppLogger.logError(TAG, "requestDataSyncDeletion : mDataSyncApi is null")
        } else {
            AppLogger.logDebug(TAG, "requestDataSyncDeletion")
            dataSyncApi!!.delete(request, callback)
        }
    }

    @JvmStatic
    fun createGroupFromJson(name: String, jsonString: String, groupCount: Int, category: SpaceCategory,
                            reminderRepository: ListenerMarker, syncRepository: TaskMarker) {
        AppLogger.logDebug(TAG, "jsonString : $jsonString")
        if (groupApi == null || jsonString.isEmpty() || !isSessionConnected()) {
            return
        }

        val info = parseJsonString(jsonString)
        if (info == null) {
            return
        }
        // A "group" entry carries only an existing group id and no ids list, so no creation is
        // requested for it.
        val type = info[KEY_TYPE] as String?
        if ("group" == type) {
            return
        }
        // Invitation endpoint: guid 0, number 1, account 3
        val endpoint = when (type) {
            "guid" -> 0
            "number" -> 1
            "account" -> 3
            else -> -1
        }
        if (endpoint == -1) {
            ErrorLogger.log("Unknown type : ", type, TAG)
            return
        }

        val color = category.categoryColor
        val icon = category.iconIndex
        val pos = category.index
        // A category without a space id hands an empty string to the callback.
        val spaceId = category.spaceId ?: ""
        // The category is renamed before the request is sent, so the new name stays even if
        // creation later fails.
        category.name = name
        val groupRequest = GroupRequest(name, "UNM1", null, null)
        @Suppress("UNCHECKED_CAST")
        val values = InvitationRequest("ReminderMemo", endpoint,
                info[KEY_IDS] as ArrayList<String>?, info[KEY_OPT_IDS] as ArrayList<String>?)
        DebugLog.logResult(groupApi!!.requestGroupCreation(groupRequest, values,
                GroupCreationCallback(groupCount, spaceId, pos, color, icon, category, reminderRepository,
                        syncRepository)),
                "Group Creation success : ", TAG)
    }

    @JvmStatic
    fun requestGroupDeletion(appGroupId: String?, callback: GroupResultCallback<*>) {
        // Like the data sync gate, a missing groupApi is only logged and the callback is not
        // invoked.
        if (groupApi == null) {
            AppLogger.logError(TAG, "requestGroupDeletion : mGroupApi is null")
        } else {
            AppLogger.logDebug(TAG, "requestGroupDeletion")
            groupApi!!.requestGroupDeletion(appGroupId, callback)
        }
    }

    @JvmStatic
    fun requestGroupMemberList(groupId: String): GroupMemberResult? {
        return runBlocking {
            requestGroupMemberListBlock(groupId)
        }
    }

    @JvmStatic
    fun requestSpaceCreation(spaceName: String?, callback: SpaceResultCallback, str: String?): Int {
        if (shareApi == null) {
            AppLogger.logError(TAG, "requestSpaceCreation : mShareApi is null")
            return -0x1
        }
        val request = SpaceWithUriRequest(str)
        request.setMemo("ReminderMemo")
        return shareApi!!.requestSpaceCreation(spaceName, request, callback)
    }

    /**
     * Callback form of requestSpaceList: -1 when the API is unset, otherwise the request's own return.
     */
    @JvmStatic
    fun requestSpaceList(callback: ShareApi.SpaceListResultCallback): Int {
        if (shareApi == null) {
            AppLogger.logError(TAG, "requestSpaceList : mShareApi is null")
            return -0x1
        }
        AppLogger.logDebug(TAG, "requestSpaceList")
        return shareApi!!.requestSpaceList(callback)
    }

    /**
     * Callback form of requestSpaceUpdate: -1 when the API is unset, otherwise the request's own return.
     */
    @JvmStatic
    fun requestSpaceUpdate(spaceId: String?, title: String?, memo: String, callback: SpaceResultCallback): Int {
        if (shareApi == null) {
            AppLogger.logError(TAG, "requestSpaceUpdate : mShareApi is null")
            return -0x1
        }
        AppLogger.logDebug(TAG, "requestSpaceUpdate")
        return shareApi!!.requestSpaceUpdate(spaceId, title, memo, callback)
    }

    /**
     * Reports success at once when already connected and rejects a second caller while a connect
     * is in progress. Otherwise it builds the session on first use and starts connect, and the
     * result is delivered later through the stored connectionCallback.
     */
    fun connectSession(callback: SessionCallback) {
        if (isSessionConnected()) {
            AppLogger.logInfo(TAG, "connectSession : Session is already connected")
            callback.onSuccess()
            return
        }
        // The connecting check and set happen under the lock, so only one thread can pass it
        // at a time.
        synchronized(this) {
            if (connecting) {
                AppLogger.logInfo(TAG, "connectSession is under going")
                callback.onFailure()
                return
            }

            connecting = true
            connectionCallback = callback
        }
        // connecting stays true between the two locked blocks, so no other caller can start a
        // connect in that gap.
        val sessionCallback = SessionConnectionCallback()
        synchronized(this) {
            try {
                AppLogger.logInfo(TAG, "connectSession called.")
                if (session == null) {
                    // The session is built with SessionConnectionCallback for connection results
                    // and requests only SocialService. SessionConnectionListener and
                    // SessionReconnectListener are attached right after building.
                    session = SeMobileServiceSessionFactory(AppContextHolder.getContext(), sessionCallback)
                            .addService("SocialService")
                            .setAppId("YOUR_APP_ID")
                            .build() as SeMobileServiceSessionImpl
                    session!!.setSessionListener(SessionConnectionListener())
                    session!!.setOnAgentUpdatedListener(SessionReconnectListener())
                } else {
                    AppLogger.logInfo(TAG, "connectSession : Session is already created.")
                }
                AppLogger.logInfo(TAG, "connectSession : Session connect.")
                connecting = true
                session!!.connect()
            } catch (e: Exception) {
                AppLogger.logError(TAG, "connectSession failed. : " + e.message)
                // Dropping the session lets the next call rebuild it from scratch; connecting is
                // reset and the caller is told of the failure.
                session = null
                connectionCallback = null
                connecting = false
                callback.onFailure()
            }
        }
    }

    /**
     * Reads a JSON array of objects, where the first element's "type" decides the result's shape.
     * For example, [{"type":"number","value":"123","msisdn":"456"}] gives type number, ids [123]
     * and optIds [456]. Later elements contribute only their value and msisdn, and their own type
     * is not read. An empty array or a missing "type" or "value" key throws JSONException, which
     * yields null.
     */
    private fun parseJsonString(jsonString: String): HashMap<String, Any?>? {
        val info = HashMap<String, Any?>()
        try {
            val array = JSONTokener(jsonString).nextValue() as JSONArray
            val type = array.getJSONObject(0).getString(TYPE)
            info[KEY_TYPE] = type
            when (type) {
                "group" -> {
                    info[KEY_APP_GROUP_ID] = array.getJSONObject(0).getString("value")
                }
                "account", "number", "guid" -> {
                    val size = array.length()
                    val ids = ArrayList<String>()
                    val optIds = ArrayList<String>()
                    for (i in 0 until size) {
                        val obj = array.getJSONObject(i)
                        ids.add(obj.getString("value"))
                        if (obj.has("msisdn")) {
                            optIds.add(obj.getString("msisdn"))
                        }
                    }
                    info[KEY_IDS] = ids
                    info[KEY_OPT_IDS] = optIds
                }
                else -> {
                    AppLogger.logDebug("SocialCalendar", "Unknown type $type")
                    return null
                }
            }
        } catch (e: JSONException) {
            AppLogger.logDebug("SocialCalendar", "Can't parse : $jsonString, ${e.message}")
            return null
        }

        return info
    }

    private const val KEY_TYPE = "type"
    const val TAG: String = "Group-GroupShareHelper"
    private const val TYPE = "type"
    private const val KEY_IDS = "ids"
    private const val KEY_OPT_IDS = "optIds"
    private const val KEY_APP_GROUP_ID = "groupId"
    /**
     * Projection used by both group provider queries. The cursor readers look up these same column
     * names with getColumnIndexOrThrow.
     */
    @JvmField
    val GROUP_INFO_KEYS = arrayOf("groupId", "membersCount", "type", "groupName", "ownerId")

    // Suspends until the session connection listener resumes the continuation.
    private suspend fun connectSessionBody(): Boolean = suspendCancellableCoroutine { continuation ->
        connectSession(SessionContinuationCallback(continuation))
    }

    /**
     * Creates each API only when the session supports it and the required service is connected. It
     * then checks that auth, share, group and, on agents at 1365000000 or later, data sync all
     * exist. If any is missing, all four are cleared and failure is reported.
     */
    suspend fun initApis() {
        // Captured once before the lock, so this instance is the one told about the result below,
        // even if the field changes meanwhile.
        val callback = connectionCallback
        synchronized(this) {
            AppLogger.info("Group-GroupShareHelper", "initAPIs")
            try {
                // AuthApi requires AuthService. The others require SocialService, and DataSyncApi
                // additionally requires agent version 1365000000 or later.
                if (session!!.isSupportedApi(AuthApi::class.java.simpleName)) {
                    if (session!!.isServiceConnected("AuthService")) {
                        authApi = AuthApi(session)
                        AppLogger.debug("Group-GroupShareHelper", "initAPIs : AuthApi created")
                    }
                }
                if (session!!.isServiceConnected("SocialService")) {
                    if (session!!.isSupportedApi(SocialApi::class.java.simpleName)) {
                        socialApi = SocialApi(session)
                        AppLogger.debug("Group-GroupShareHelper", "initAPIs : SocialApi created")
                    }
                    if (session!!.isSupportedApi(ShareApi::class.java.simpleName)) {
                        shareApi = ShareApi(session)
                        AppLogger.debug("Group-GroupShareHelper", "initAPIs : ShareApi created")
                    }
                    if (session!!.isSupportedApi(GroupApi::class.java.simpleName)) {
                        groupApi = GroupApi(session)
                        AppLogger.debug("Group-GroupShareHelper", "initAPIs : GroupApi created")
                    }
                    if (isAgentVersionAtLeast(1365000000L)) {
                        if (session!!.isSupportedApi(DataSyncApi::class.java.simpleName)) {
                            dataSyncApi = DataSyncApi(session)
                            AppLogger.debug("Group-GroupShareHelper", "initAPIs : DataSyncApi created")
                        }
                    }
                }
            } catch (e: NotConnectedException) {
                // Each of the three SDK exceptions clears the four APIs, and the check below then
                // reports failure.
                AppLogger.error("Group-GroupShareHelper", "initAPIs : ${e.message}")
                authApi = null
                shareApi = null
                groupApi = null
                dataSyncApi = null
            } catch (e: NotAuthorizedException) {
                AppLogger.error("Group-GroupShareHelper", "initAPIs : ${e.message}")
                authApi = null
                shareApi = null
                groupApi = null
                dataSyncApi = null
            } catch (e: NotSupportedApiException) {
                AppLogger.error("Group-GroupShareHelper", "initAPIs : ${e.message}")
                authApi = null
                shareApi = null
                groupApi = null
                dataSyncApi = null
            }
            // A partial setup also fails here. For example, SocialService connected but GroupApi
            // unsupported leaves groupApi null, which clears authApi and shareApi too.
            if (authApi == null || shareApi == null || groupApi == null || (isAgentVersionAtLeast(1365000000L) && dataSyncApi == null)) {
                AppLogger.error("Group-GroupShareHelper", "initAPIs : FAIL_TO_SUPPORT_API")
                authApi = null
                shareApi = null
                groupApi = null
                dataSyncApi = null
                callback?.onFailure()
            } else {
                callback?.onSuccess()
            }
        }
    }

    private suspend fun getGroupInfoBody(groupId: String?): GroupInfo? =
        getGroupInfoSuspend(AppContextHolder.getContext(), groupId)

    /**
     * Queries on the caller's dispatcher, then passes the result to the consumer on the main
     * dispatcher.
     */
    private suspend fun getGroupInfoAsyncBody(context: Context, groupId: String, callback: Consumer<GroupInfo?>) {
        val groupInfo = getGroupInfoSuspend(context, groupId)
        withContext(Dispatchers.Main) {
            callback.accept(groupInfo)
        }
    }
    private suspend fun checkPermissionGrantedSuspend(apiName: String, callback: Consumer<in Boolean>) {
        if (session?.isSessionConnected() != true ||
                (session?.samsungExperienceServiceAgentVersion ?: 0L) < 1300100028L) {
            // Without a connected session on a recent enough agent, the permission is reported as granted.
            withContext(Dispatchers.Main) {
                callback.accept(true)
            }
            return
        }
        // When socialApi is null or its result is null, the function returns without calling the
        // callback.
        val isPermissionGranted = socialApi?.isPermissionGranted(apiName)?.result ?: return
        ListBuilderHelper.logFlag("hasPermission to get invitation list : ", "Group-GroupShareHelper", isPermissionGranted)
        withContext(Dispatchers.Main) {
            callback.accept(isPermissionGranted)
        }
    }

    /**
     * Used for the scope without a lifecycle, and switches to IO explicitly for the query before
     * delivering on the main dispatcher.
     */
    private suspend fun runGetGroupInfoAsync(context: Context, groupId: String, callback: Consumer<in GroupInfo>) {
        val info = withContext(Dispatchers.IO) { getGroupInfoSuspend(context, groupId) }
        withContext(Dispatchers.Main) { callback.accept(info) }
    }

    /**
     * Lists the groups matching the fixed type and serviceId values below from the group
     * provider's "parameter" path, in cursor order.
     */
    private suspend fun getGroupInfoListSuspend(context: Context?): ArrayList<GroupInfo> {
        val result = ArrayList<GroupInfo>()
        if (context == null) {
            Logger2.logError("Group-GroupShareHelper", "getGroupInfoList - context is null")
            return result
        }

        val uri = GroupContract.Group.CONTENT_URI.buildUpon()
            .appendPath("parameter")
            .build()

        val selection = "type IN (?,?,?) AND serviceId IN (?,?)"
        val selectionArgs = arrayOf(
            "FMLY",
            "GNRL",
            "UNM1",
            "4",
            "102"
        )

        try {
            // An exception part-way keeps the rows already added, so the list can be partial. A
            // null cursor gives an empty list.
            context.contentResolver.query(uri, GROUP_INFO_KEYS, selection, selectionArgs, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        val info = GroupInfo()
                        info.groupId = cursor.getString(cursor.getColumnIndexOrThrow("groupId"))
                        info.memberCount = cursor.getInt(cursor.getColumnIndexOrThrow("membersCount"))
                        info.groupType = cursor.getString(cursor.getColumnIndexOrThrow("type"))
                        info.groupName = cursor.getString(cursor.getColumnIndexOrThrow("groupName"))
                        info.ownerId = cursor.getString(cursor.getColumnIndexOrThrow("ownerId"))
                        result.add(info)
                    } while (cursor.moveToNext())
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logError("getGroupInfoList - error: ", e.message, "Group-GroupShareHelper")
        }

        return result
    }

    /**
     * Returns a GroupInfo with unset fields, rather than null, when the context or id is missing
     * or no row matches. Only the first matching row is read.
     */
    private suspend fun getGroupInfoSuspendBlock(context: Context?, groupId: String?): GroupInfo {
        val info = GroupInfo()
        if (context == null) {
            Logger2.logError("Group-GroupShareHelper", "getGroupInfo - context is null")
            return info
        }
        if (groupId.isNullOrEmpty()) {
            Logger2.logError("Group-GroupShareHelper", "getGroupInfo - groupId is null")
            return info
        }

        val uri = GroupContract.Group.CONTENT_URI.buildUpon()
            .appendPath("parameter")
            .build()

        val selection = "groupId=?"
        val selectionArgs = arrayOf(groupId)

        try {
            context.contentResolver.query(uri, GROUP_INFO_KEYS, selection, selectionArgs, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    info.groupId = cursor.getString(cursor.getColumnIndexOrThrow("groupId"))
                    info.memberCount = cursor.getInt(cursor.getColumnIndexOrThrow("membersCount"))
                    info.groupType = cursor.getString(cursor.getColumnIndexOrThrow("type"))
                    info.groupName = cursor.getString(cursor.getColumnIndexOrThrow("groupName"))
                    info.ownerId = cursor.getString(cursor.getColumnIndexOrThrow("ownerId"))
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logError("getGroupInfo - cursor is invalid: ", e.message, "Group-GroupShareHelper")
        }

        return info
    }

    private suspend fun getInvitationListBlock(callback: Consumer<in List<GroupInvitationListResult.GroupInvitation>>?) {
        // Suspends until InvitationListCallback resumes the continuation. A null groupApi resumes
        // at once with an empty list.
        val list = suspendCancellableCoroutine<List<GroupInvitationListResult.GroupInvitation>> { cont ->
            val api = groupApi
            if (api == null) {
                cont.resume(emptyList())
            } else {
                api.requestMyInvitationList(InvitationListCallback(cont))
            }
        }
        withContext(Dispatchers.Main) {
            // A null consumer drops the list, but the request has still been made.
            callback?.accept(list)
        }
    }

    private suspend fun getItemsListBlock(spaceId: String?): List<SharedItemWithUriList> {
        // The application context is read before switching to IO, and the provider query then runs
        // there.
        val context = AppContextHolder.getContext()
        return withContext(Dispatchers.IO) {
            getItemsListSuspend(context, spaceId)
        }
    }

    suspend fun requestSpaceList(): Any? {
        // Resumes with null when shareApi is unset or the request returns -1. In every other case
        // the continuation is left for SpaceListCallback to resume.
        return suspendCancellableCoroutine { cont ->
            if (shareApi == null) {
                AppLogger.logError(TAG, "requestSpaceList : mShareApi is null")
                cont.resume(null)
                return@suspendCancellableCoroutine
            }
            AppLogger.logDebug(TAG, "requestSpaceList ")
            val callback = SpaceListCallback(cont)
            // shareApi is read again here. If it became null after the check, the run branch
            // yields -1 and the continuation resumes with null.
            val requestSpaceList = shareApi?.let {
                AppLogger.logDebug(TAG, "requestSpaceList")
                it.requestSpaceList(callback)
            } ?: run {
                AppLogger.logError(TAG, "requestSpaceList : mShareApi is null")
                -1
            }
            if (requestSpaceList == -1) {
                cont.resume(null)
                return@suspendCancellableCoroutine
            }
        }
    }

    suspend fun requestSpaceUpdate(spaceId: String, title: String?): Any? {
        // Follows the same pattern as the suspend requestSpaceList, with the memo fixed to
        // "ReminderMemo" and SpaceResumeCallback holding the continuation.
        return suspendCancellableCoroutine { cont ->
            if (shareApi == null) {
                AppLogger.logError(TAG, "requestSpaceUpdate : mShareApi is null")
                cont.resume(null)
                return@suspendCancellableCoroutine
            }
            AppLogger.logDebug(TAG, "requestSpaceUpdate")
            val callback = SpaceResumeCallback(cont)
            val requestSpaceUpdate = shareApi?.requestSpaceUpdate(spaceId, title, "ReminderMemo", callback) ?: run {
                AppLogger.logError(TAG, "requestSpaceUpdate : mShareApi is null")
                -1
            }
            if (requestSpaceUpdate == -1) {
                cont.resume(null)
                return@suspendCancellableCoroutine
            }
        }
    }

    /**
     * Callback form of requestGroupMemberList: -1 when the API is unset, otherwise the request's own return.
     */
    @JvmStatic
    fun requestGroupMemberList(groupId: String?, callback: GroupResultCallback<*>): Int {
        // groupApi is read once into a local, so the null check and the request use the same
        // instance.
        val api = groupApi
        if (api == null) {
            AppLogger.logError(TAG, "requestGroupMemberList : mGroupApi is null")
            return -0x1
        }
        AppLogger.logDebug(TAG, "requestGroupMemberList")
        return api.requestGroupMemberList(groupId, callback)
    }

    /**
     * Callback form of requestSharedItemSync: -1 when the API is unset, otherwise the request's own return.
     */
    @JvmStatic
    fun requestSharedItemSync(spaceId: String?, syncType: String, callback: ShareApi.SharedItemSyncResultCallback): Int {
        // shareApi is read once into a local, so the check and the call cannot see different
        // values.
        val api = shareApi
        if (api == null) {
            AppLogger.logError(TAG, "requestSharedItemSync : mShareApi is null")
            return -0x1
        }
        AppLogger.logInfo(TAG, "requestSharedItemSync")
        return api.requestSharedItemSync(spaceId, syncType, callback)
    }

    /**
     * Upserts the given spaces (colour, icon) into the group's data sync; same gate as
     * requestDataSyncDeletion, so it is only logged when the data sync API is unset.
     */
    @JvmStatic
    fun requestDataSyncSpaceUpsert(request: DataSyncRequest, callback: DataSyncResultCallback) {
        if (!isAgentVersionAtLeast(1365000000L) || dataSyncApi == null) {
            AppLogger.logError(TAG, "requestDataSyncSpaceUpsert : mDataSyncApi is null")
        } else {
            AppLogger.logDebug(TAG, "requestDataSyncSpaceUpsert")
            dataSyncApi!!.sync(request, callback)
        }
    }

    /**
     * Reads one space from the share service's reminder space provider; null when the space is
     * unknown or the provider is absent (no agent on the device).
     */
    private suspend fun getSpaceInfoBlock(spaceId: String?): Space? = withContext(Dispatchers.IO) {
        val context = AppContextHolder.getContext()
        if (context == null || spaceId.isNullOrEmpty()) {
            Logger2.logError("Group-GroupShareHelper", "getSpaceInfo - context or spaceId is null")
            return@withContext null
        }
        var space: Space? = null
        try {
            // Only the first matching row is used. space is assigned only after every column has
            // been read, so a missing column makes getColumnIndexOrThrow throw and the result
            // stays null.
            context.contentResolver.query(SpaceUris.REMINDER_SPACE_URI, null, "spaceId=?", arrayOf(spaceId), null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val info = Space(cursor.getString(cursor.getColumnIndexOrThrow("spaceId")),
                            cursor.getString(cursor.getColumnIndexOrThrow("groupId")),
                            cursor.getString(cursor.getColumnIndexOrThrow("ownerId")))
                    info.title = cursor.getString(cursor.getColumnIndexOrThrow("title"))
                    info.createdTime = cursor.getLong(cursor.getColumnIndexOrThrow("createdTime"))
                    info.modifiedTime = cursor.getLong(cursor.getColumnIndexOrThrow("modifiedTime"))
                    info.contentUpdatedTime = cursor.getLong(cursor.getColumnIndexOrThrow("contentUpdatedTime"))
                    space = info
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logError("getSpaceInfo - cursor is invalid: ", e.message, "Group-GroupShareHelper")
        }
        space
    }

    /**
     * Reads the synced items of a space from the share service's reminder item provider; each
     * row's columns make the item's meta data (record_id, ...). Empty when the provider is absent.
     */
    private suspend fun getItemsListSuspend(context: Context?, spaceId: String?): List<SharedItemWithUriList> {
        val result = ArrayList<SharedItemWithUriList>()
        if (context == null || spaceId.isNullOrEmpty()) {
            Logger2.logError("Group-GroupShareHelper", "getItemsList - context or spaceId is null")
            return result
        }
        try {
            context.contentResolver.query(SpaceUris.REMINDER_ITEM_URI, null, "spaceId=?", arrayOf(spaceId), null)?.use { cursor ->
                while (cursor.moveToNext()) {
                    val metaData = HashMap<String, Any>()
                    for (i in 0 until cursor.columnCount) {
                        val value: Any? = when (cursor.getType(i)) {
                            // item_status and favorite are read as Int and every other integer
                            // column as Long, so the Long casts below work for the time columns.
                            // NULL and blob columns are left out of the map.
                            android.database.Cursor.FIELD_TYPE_INTEGER -> if (cursor.getColumnName(i) in arrayOf("item_status", "favorite")) cursor.getInt(i) else cursor.getLong(i)
                            android.database.Cursor.FIELD_TYPE_FLOAT -> cursor.getDouble(i)
                            android.database.Cursor.FIELD_TYPE_STRING -> cursor.getString(i)
                            else -> null
                        }
                        if (value != null) metaData[cursor.getColumnName(i)] = value
                    }
                    // A missing itemId, leaderId or lastModifierId is passed as null, and missing
                    // times become 0. For example, a row holding only itemId "a" gives both times
                    // 0 and a one-entry meta data map.
                    result.add(SharedItemWithUriList(metaData["itemId"] as String?, spaceId, metaData["leaderId"] as String?,
                            metaData["lastModifierId"] as String?, (metaData["createdTime"] as Long?) ?: 0L,
                            (metaData["modifiedTime"] as Long?) ?: 0L, metaData, null))
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logError("getItemsList - error: ", e.message, "Group-GroupShareHelper")
        }
        return result
    }
}
