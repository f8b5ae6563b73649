/*
 * Wraps Microsoft Graph To Do requests (task lists, tasks, checklist items, linked resources, open
 * extensions and change-notification subscriptions) behind the GraphPrivateApi interface. Every
 * public operation builds a URL, sends it through requestJson or requestString, and hands the
 * parsed result to the caller's callback. Those two helpers put a Volley request on one shared
 * queue and block on a RequestFuture, so each operation runs its steps one after another. Every
 * request needs the access token from setAccessToken, and the Context is held weakly. List reads
 * follow the nextLink pages, and the final deltaLink goes to the callback so the next sync can
 * resume from it.
 */
package com.samsung.android.app.reminder.data.sync.graph.api

import app.alarm.AccountUtils
import android.content.Context
import android.text.TextUtils
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.RequestFuture
import com.google.gson.GsonBuilder
import com.samsung.android.app.reminder.data.sync.graph.ErrorUtils
import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import com.samsung.android.app.reminder.data.sync.graph.GraphMapper
import com.samsung.android.app.reminder.data.sync.graph.GraphPrivateApi
import com.samsung.android.app.reminder.data.sync.graph.GraphUuidItem
import com.samsung.android.app.reminder.data.sync.graph.JsonUtils
import com.samsung.android.app.reminder.data.sync.graph.LocalGraphUuidItem
import com.samsung.android.app.reminder.data.sync.graph.OutlookSubscription
import com.samsung.android.app.reminder.data.sync.graph.OutlookTask
import com.samsung.android.app.reminder.data.sync.graph.OutlookTaskCheckListItem
import com.samsung.android.app.reminder.data.sync.graph.TaskFolder
import com.samsung.android.app.reminder.data.sync.graph.extension.ExtensionBatchRequest
import com.samsung.android.app.reminder.data.sync.graph.extension.ExtensionBatchResponse
import com.samsung.android.app.reminder.data.sync.graph.extension.ExtensionSingleRequest
import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookExtension
import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookExtensionReminder2
import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookFolderExtension
import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookFolderExtension2
import com.samsung.android.app.reminder.data.sync.graph.linkedentities.LinkedEntity
import com.samsung.android.app.reminder.data.sync.push.PushDataPreference
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.android.volley.toolbox.Volley
import app.log2.Logger2
import com.android.volley.RequestQueue
import reminder.sync.SyncItem
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ExecutionException
import java.util.function.Consumer
import java.util.stream.Collectors

/**
 * Implements GraphPrivateApi over one Volley queue. Calls block until their responses arrive, and
 * Volley's default delivery posts responses to the main thread, so every operation must be called
 * from a background thread.
 */
class GraphApiWithVolley(context: Context) : GraphPrivateApi {

    /**
     * Made once in init and shared by every request this instance sends.
     */
    private val mQueue: RequestQueue
    /**
     * Held weakly so this object does not keep the Context alive. Each use either checks for null
     * or asserts non-null with !!, which throws once the Context has been collected.
     */
    private val mContextWeakReference: WeakReference<Context>
    /**
     * Must be set through setAccessToken before any request. requestJson and requestString
     * dereference it with !! and throw NullPointerException while it is still null.
     */
    private var mAccessToken: String? = null

    companion object {

        private const val TAG = "GraphApiWithVolley"
    }

    init {
        this.mQueue = Volley.newRequestQueue(context)
        this.mContextWeakReference = WeakReference<Context>(context)
    }

    /**
     * Sends one JSON request and blocks until it completes. A Volley error comes out of
     * future.get() as an ExecutionException whose cause is the VolleyError, which ErrorUtils and
     * isDeltaTokenError then inspect. A null body is turned into a RuntimeException.
     */
    @Throws(Exception::class)
    private fun requestJson(url: String, method: Int, `object`: JSONObject?): JSONObject {
        // The same future serves as both listener and error listener, so get() returns on success
        // and throws on failure.
        val future = RequestFuture.newFuture<JSONObject>()

        val builder = JsonRequestWithHeader.Builder()
            .setMethod(method)
            .setUrl(url)
            .setListener(future)
            .setErrorListener(future)
            .setAccessToken(mAccessToken!!)
            .setJsonRequest(`object`)

        // When the Context has already been collected, the request is still sent, just without the
        // user email and user agent headers.
        var context = mContextWeakReference.get()
        if (context != null) {
            builder.setUserEmail(AccountUtils.getGraphAccountName(context))
            builder.setUserAgent(GraphApiUtil.getUserAgentInfo(context))
        }

        // Only GET requests carry the page size limit, because only list reads are paged through
        // nextLink.
        if (method == com.android.volley.Request.Method.GET) {
            builder.setPageMaxSize(GraphApiUtil.pageMaxSize)
        }

        mQueue.add(builder.build())

        // Blocks the calling thread with no timeout until Volley completes the request.
        return future.get() ?: throw RuntimeException(
            "cannot get JSONObject from $url $method"
        )
    }

    /**
     * Same flow as requestJson, but it reads the body as text. DELETE calls use it because they
     * may answer with no JSON body.
     */
    @Throws(Exception::class)
    private fun requestString(url: String, method: Int): String {
        val future = RequestFuture.newFuture<String>()

        val builder = StringRequestWithHeader.Builder()
            .setMethod(method)
            .setUrl(url)
            .setListener(future)
            .setErrorListener(future)
            .setAccessToken(mAccessToken!!)

        var context = mContextWeakReference.get()
        if (context != null) {
            builder.setUserEmail(AccountUtils.getGraphAccountName(context))
            builder.setUserAgent(GraphApiUtil.getUserAgentInfo(context))
        }

        mQueue.add(builder.build())

        // A null body becomes the empty string, so callers never receive null from this method.
        return future.get() ?: ("")
    }


    @Throws(Exception::class)
    override fun createSubscription(folderId: String, callback: GraphPrivateApi.Callback<OutlookSubscription?>) {
        var subscription = OutlookSubscription()
        subscription.changeType = "created, updated, deleted"
        subscription.notificationUrl = getNotificationUrl(mContextWeakReference.get()!!, folderId)
        subscription.resource = "/me/todo/lists/$folderId/tasks"
        // the subscription expires after 70 hours
        subscription.setExpirationDateTime(System.currentTimeMillis() + 252000000L)
        subscription.clientState = "com.samsung.android.app.reminder_graph"

        // The subscription is serialized with Gson and then rewrapped as a JSONObject, because
        // requestJson takes a JSONObject body.
        var jsonObject = requestJson("https://graph.microsoft.com/v1.0/subscriptions", Request.Method.POST, JSONObject(
            GsonBuilder().setPrettyPrinting().excludeFieldsWithoutExposeAnnotation().create()
                .toJson(subscription)))
        GraphLogger.i(TAG, "createSubscription $jsonObject")

        // Replaces the local object with the server's version, since the values the server assigns
        // only exist in the response.
        subscription = JsonUtils.getSubscriptionFromJson(jsonObject.toString())

        callback.completed(subscription, null)
    }

    /**
     * Builds the webhook address that notifications are delivered to. The address carries the
     * stored push token under a key chosen by the push type, plus the list id, so the receiver can
     * tell which list changed.
     */
    private fun getNotificationUrl(context: Context, folderId: String?): String {
        var pushType: String = PushDataPreference.getPushType(context)
        var pushToken: String = PushDataPreference.getPushToken(context)

        var prefix: String = ("smp=")
        // A push type of "fcm" gives the key smp=, and any other stored type, including an
        // unexpected one, gives spp=.
        if (pushType == "fcm") {
            prefix = ("smp=")
        } else {
            prefix = ("spp=")
        }
        return "https://push.example/api/webhook?" + prefix +
                pushToken + "&folder_id=" + folderId
    }

    /**
     * Deletes a whole task list by its Graph id. A failure that ErrorUtils reports as not found
     * counts as success with a null result, so deleting something twice does not break the sync.
     * Every other failure is rethrown.
     */
    @Throws(Exception::class)
    override fun deleteFolder(data: SyncItem, callback: GraphPrivateApi.Callback<String?>) {
        val url = "https://graph.microsoft.com/v1.0/me/todo/lists/" + data.graphId
        try {
            callback.completed(requestString(url, Request.Method.DELETE), null)
        } catch (e: Exception) {
            // The list is already gone on the server, so the local delete can finish normally.
            if (ErrorUtils.isNotFoundException(e)) {
                GraphLogger.e(TAG, "delete category item is not found in server. Seems to be already deleted.")
                callback.completed(null, null)
            } else {
                throw e
            }
        }
    }

    /**
     * Deletes one task from the given list. The not-found check uses
     * ErrorUtils.isItemNotFoundException here, and a match completes the callback with null
     * instead of throwing.
     */
    @Throws(Exception::class)
    override fun deleteTask(data: SyncItem, folderId: String, callback: GraphPrivateApi.Callback<String?>) {
        val url =
            "https://graph.microsoft.com/v1.0/me/todo/lists/$folderId/tasks/" + data.graphId
        try {
            callback.completed(requestString(url, Request.Method.DELETE), null)
        } catch (e: Exception) {
            // Any error other than not-found propagates to the caller through the rethrow below.
            if (ErrorUtils.isItemNotFoundException(e)) {
                GraphLogger.e(TAG, "delete item is not found in server. Seems to be already deleted.")
                callback.completed(null, null)
            } else {
                throw e
            }
        }
    }

    /**
     * An empty deltaUrl starts a full delta round from the lists delta endpoint. A stored deltaUrl
     * resumes from the last sync state.
     */
    @Throws(Exception::class)
    override fun getDeltaTaskFolderList(deltaUrl: String, callback: GraphPrivateApi.Callback<List<TaskFolder>>) {
        if (deltaUrl.isEmpty()) {
            mapToTaskFolderList("https://graph.microsoft.com/v1.0/me/todo/lists/delta", callback)
        } else {
            mapToTaskFolderList(deltaUrl, callback)
        }
    }

    /**
     * Uses the given deltaUrl as it stands. An expired token is handled inside getToDoList, which
     * restarts from the folder's base delta URL.
     */
    @Throws(Exception::class)
    override fun getDeltaTaskList(folderId: String, deltaUrl: String, callback: GraphPrivateApi.Callback<List<OutlookTask>>) {
        mapToTaskList(deltaUrl, folderId, callback)
    }

    /**
     * Same as getDeltaTaskList, except pages are delivered one at a time through pagingCallback,
     * and the caller can stop early.
     */
    @Throws(Exception::class)
    override fun getDeltaTaskListPaging(
        folderId: String,
        deltaUrl: String,
        callback: GraphPrivateApi.Callback<Boolean>,
        pagingCallback: GraphPrivateApi.CallbackWithReturn<List<OutlookTask>, Boolean>
    ) {
        mapToTaskListByPaging(deltaUrl, folderId, callback, pagingCallback)
    }

    /**
     * Collects the high-importance tasks of one list by following nextLink until no page is left.
     * The callback gets null as its second argument, because a filtered query gives no delta link.
     */
    @Throws(Exception::class)
    override fun getFavoriteList(folderId: String, callback: GraphPrivateApi.Callback<List<OutlookTask>>) {
        var url = "https://graph.microsoft.com/v1.0/me/todo/lists/$folderId/tasks?\$filter=importance eq 'high'"
        val tasks: MutableList<OutlookTask> = ArrayList<OutlookTask>(100)
        // getNextLink returns "" when a page has no nextLink, which ends the loop after the last
        // page.
        do {
            val response = requestJson(url, Request.Method.GET, null)
            val taskList = JsonUtils.getOutlookTaskListFromJson(response.getJSONArray("value").toString())
            tasks.addAll(taskList)
            url = getNextLink(response)
        } while (!url.isEmpty())
        callback.completed(tasks, null)
    }

    /**
     * Passes the raw profile JSON to the callback as a string, without any parsing.
     */
    @Throws(Exception::class)
    override fun getProfile(callback: GraphPrivateApi.Callback<String?>) {
        val url = "https://graph.microsoft.com/v1.0/me"
        val response = requestJson(url, Request.Method.GET, null)
        callback.completed(response.toString(), null)
    }

    /**
     * With an empty subscriptionId the request goes to the subscriptions collection itself.
     * Otherwise it targets that single subscription.
     */
    @Throws(Exception::class)
    override fun getSubscription(
        subscriptionId: String,
        callback: GraphPrivateApi.Callback<OutlookSubscription?>
    ) {
        GraphLogger.i(TAG, "getSubscription")
        val url = "https://graph.microsoft.com/v1.0/subscriptions"
        val response = requestJson(url + (if (TextUtils.isEmpty(subscriptionId)) "" else "/$subscriptionId"), Request.Method.GET, null)
        val subscription = JsonUtils.getSubscriptionFromJson(response.toString())
        callback.completed(subscription, null)
    }

    /**
     * Starts from the folder's delta endpoint with no token, so every task is read and the final
     * delta link can seed later delta syncs.
     */
    @Throws(Exception::class)
    override fun getTaskList(folderId: String, callback: GraphPrivateApi.Callback<List<OutlookTask>?>) {
        mapToTaskList(getTaskListUrl(folderId), folderId, callback)
    }

    /**
     * Paged form of getTaskList. Each page goes to pagingCallback as soon as it is read, instead
     * of being collected into one list.
     */
    @Throws(Exception::class)
    override fun getTaskListByPaging(
        folderId: String,
        callback: GraphPrivateApi.Callback<Boolean>,
        pagingCallback: GraphPrivateApi.CallbackWithReturn<List<OutlookTask>, Boolean>
    ) {
        mapToTaskListByPaging(getTaskListUrl(folderId), folderId, callback, pagingCallback)
    }

    /**
     * Extends an existing subscription by PATCHing a new expiry and a freshly built notification
     * URL. The URL is rebuilt so a push token that changed since creation is picked up.
     */
    @Throws(Exception::class)
    override fun renewSubscription(folderId: String, subscriptionId: String, callback: GraphPrivateApi.Callback<OutlookSubscription?>) {
        GraphLogger.i(TAG, "renewSubscription $subscriptionId")
        val url = "https://graph.microsoft.com/v1.0/subscriptions/$subscriptionId"

        val subscription = OutlookSubscription()
        // the subscription expires after 70 hours
        subscription.setExpirationDateTime(System.currentTimeMillis() + 252000000L)
        // Throws if the Context has been collected, before any request is sent.
        subscription.notificationUrl = getNotificationUrl(mContextWeakReference.get()!!, folderId)
        val response = requestJson(url, Request.Method.PATCH, JSONObject(
            GsonBuilder().setPrettyPrinting().excludeFieldsWithoutExposeAnnotation().create()
                .toJson(subscription)))

        val outlookSubscription = JsonUtils.getSubscriptionFromJson(response.toString())
        callback.completed(outlookSubscription, null)
    }

    /**
     * Replaces the token for all requests sent after this call. Requests already queued keep the
     * headers they were built with.
     */
    override fun setAccessToken(accessToken: String) {
        this.mAccessToken = accessToken
    }

    /**
     * Reads the subscriptions collection, deletes each listed subscription one after another, and
     * then clears the locally stored subscription data. The callback gets the number of listed
     * entries as a string.
     */
    @Throws(Exception::class)
    override fun clearAllSubscriptionForTest(callback: GraphPrivateApi.Callback<String?>) {
        GraphLogger.i(TAG, "clearAllSubscriptionForTest")
        val url = "https://graph.microsoft.com/v1.0/subscriptions"
        val response = requestJson(url, Request.Method.GET, null)

        val listValue = response.getJSONArray("value")
        val count = listValue.length()

        for (i in 0 until count) {
            val value = listValue.getJSONObject(i)
            val subscriptionId = value.getString("id")
            val deleteResponse = requestString("https://graph.microsoft.com/v1.0/subscriptions/$subscriptionId", Request.Method.DELETE)
            GraphLogger.i(TAG, "deleteAllSubscription $deleteResponse")
        }
        // Runs only after every delete has succeeded. A failed delete throws out of the loop, and
        // the local data is then left as it was.
        PushDataPreference.clearGraphSubscriptionForTest(mContextWeakReference.get())
        callback.completed(count.toString(), null)
    }

    /**
     * Reads every page of task lists, fills in each list's two app extensions with extra GET
     * requests, and filters out unsupported lists. The callback receives the remaining lists and
     * the delta link from the last page, or "" when there is none.
     */
    @Throws(Exception::class)
    private fun mapToTaskFolderList(url: String, callback: GraphPrivateApi.Callback<List<TaskFolder>>) {
        var url = url
        val taskFolders: MutableList<TaskFolder> = ArrayList<TaskFolder>(100)
        var loop = true
        while (loop) {
            val taskFolderList: MutableList<TaskFolder>
            val listResponse = requestJson(url, Request.Method.GET, null)

            taskFolderList = JsonUtils.getTaskFolderListFromJson(listResponse.getJSONArray("value").toString())

            for (taskFolder in taskFolderList) {
                try {
                    // Each list costs two extra requests. A list whose first extension has a
                    // different extensionName gets no first entry.
                    val outlookFolderExtensionReminder = getFolderExtension(taskFolder.id)
                    if (outlookFolderExtensionReminder != null && outlookFolderExtensionReminder.extensionName == "Com.Samsung.Reminder") {
                        val extensions: MutableList<OutlookExtension> = ArrayList<OutlookExtension>(1)
                        taskFolder.extensions = extensions
                        extensions.add(outlookFolderExtensionReminder)
                    }

                    // The second extension is appended after the first, or put into a new list
                    // when the first was absent. Readers therefore cannot rely on a fixed
                    // position.
                    val outlookFolderExtensionReminder2 = getFolderSecondExtension(taskFolder.id)
                    if (outlookFolderExtensionReminder2 != null) {
                        if (taskFolder.extensions == null) {
                            taskFolder.extensions = mutableListOf<OutlookExtension>()
                        }
                        GraphLogger.i(TAG, "mapToTaskFolderList secondExtension " + outlookFolderExtensionReminder2.iconIndex)

                        taskFolder.extensions!!.add(outlookFolderExtensionReminder2)
                    }
                } catch (e: ExecutionException) {
                    GraphLogger.e(TAG, "category extension failed " + e.message)
                    if (e.cause is VolleyError) {
                        val volleyError: VolleyError = e.cause as VolleyError

                        if (volleyError.networkResponse != null && volleyError.networkResponse.statusCode == 404) {
                            GraphLogger.e(TAG, "there is no extension")
                        } else {
                            throw e
                        }
                    } else {
                        throw e
                    }
                }
            }

            // Extensions are attached before the page is added, so the callback sees fully filled
            // folders.
            taskFolders.addAll(taskFolderList)

            // The delta link is taken from the last page only, since the loop ends when nextLink
            // is absent.
            url = getNextLink(listResponse)
            if (TextUtils.isEmpty(url)) {
                loop = false
                url = getDeltaLink(listResponse)
            }
        }

        // Filtering happens after all pages are collected, so removed lists from any page still
        // reach the caller.
        val filteredList : List<TaskFolder> = removeUnsupportedFolder(taskFolders)
        callback.completed(filteredList, url)
    }

    /**
     * DELETE goes through requestString and returns null, because a delete has no JSON to parse.
     * POST and PATCH send the serialized checklist item and return the server's JSON.
     */
    @Throws(Exception::class)
    private fun requestCheckList(outlookTaskCheckListItem: OutlookTaskCheckListItem, url: String, method: Int): JSONObject? {
        if (method == Request.Method.DELETE) {
            requestString(url, method)
            return null
        } else {
            return requestJson(url, method, JSONObject(GsonBuilder()
                .setPrettyPrinting().excludeFieldsWithoutExposeAnnotation().create().toJson(outlookTaskCheckListItem)))
        }
    }

    /**
     * Sends the checklist items of one chunk one at a time. The first failure propagates and skips
     * the rest of the chunk and every later chunk.
     */
    @Throws(Exception::class)
    private fun updateChecklistInternal(checkContentsList: List<Contents>, folderId: String?, graphUuid: String) {
        GraphLogger.i(TAG, "updateChecklistInternal")
        for (item in checkContentsList) {
            updateCheckListToServer(folderId, graphUuid, item)
        }
    }

    /**
     * Pushes checklist changes of a reminder that already exists on the server. It returns quietly
     * when there is no reminder or no graphUuid, because the checklist URL needs the task id.
     */
    @Throws(Exception::class)
    private fun updateChecklist(syncData: SyncItem, folderId: String?) {
        GraphLogger.i(TAG, "updateChecklist")
        val reminder = syncData.reminder
        if (reminder == null ) {
            GraphLogger.e(TAG, "updateChecklist reminder is null")
            return
        }

        val graphUuid = reminder.graphUuid
        if (graphUuid.isNullOrEmpty()) {
            GraphLogger.e(TAG, "updateChecklist getGraphUuid is null")
            return
        }

        // Takes from the reminder's contents only the entries of type 2, which are the ones synced
        // as checklist items.
        val checkContentsList: List<Contents>? = Contents.getContentsListByType(
            reminder.contents,
            2
        )
        if (!checkContentsList.isNullOrEmpty()) {
            // checklist items are sent in chunks of 10
            for (item in checkContentsList.chunked(10)) updateChecklistInternal(item, folderId, reminder.graphUuid!!)
        }
    }

    /**
     * Items that were never synced go to the collection URL for a POST. Synced items address their
     * own graphUuid. For example, graphSynced 1 with uuid X gives the base URL followed by /X.
     */
    private fun getCheckListUrl(folderId: String?, graphUuid: String?, contents: Contents): String {
        val baseUrl = "https://graph.microsoft.com/v1.0/me/todo/lists/$folderId/tasks/$graphUuid" + "/checklistitems"
        if (contents.graphSynced > 0) return baseUrl + "/" + contents.graphUuid
        else return baseUrl
    }

    /**
     * The checks run in order: never synced means POST, even when the item is also marked deleted,
     * then synced and deleted means DELETE, and everything else means PATCH.
     */
    private fun getCheckListMethod(contents: Contents): Int {
        if (contents.graphSynced <= 0) {
            return Request.Method.POST
        } else if (contents.deletedForGraph > 0) {
            return Request.Method.DELETE
        }
        return Request.Method.PATCH
    }

    /**
     * Sends one checklist item if it is dirty. On a successful POST it saves the server id into
     * the Contents object and marks it synced, so the next sync PATCHes or DELETEs it instead of
     * creating a duplicate.
     */
    @Throws(Exception::class)
    private fun updateCheckListToServer(folderId: String?, graphUuid: String, contents: Contents) {
        val url = getCheckListUrl(folderId, graphUuid, contents)
        val method = getCheckListMethod(contents)
        // An item that was deleted locally before it ever reached the server is skipped. There is
        // nothing to delete there, and POSTing it would recreate it.
        if (contents.dirtyForGraph > 0 && !(contents.graphSynced <= 0 && contents.deletedForGraph > 0)) {
            val newItem = GraphMapper.mapChecklist(contents)
            val responseJson = requestCheckList(newItem, url, method)
            if (responseJson != null) {
                // Only a create returns a new id. A PATCH response is ignored here, and DELETE
                // returns null.
                if (contents.graphSynced <= 0) {
                    val graphUuidFromServer = responseJson.optString("id", "").ifEmpty { null }
                    graphUuidFromServer?.let {
                        contents.graphUuid = graphUuidFromServer
                        contents.graphSynced = 1
                    }
                }
            }
        }
    }

    /**
     * Writes the first task extension only when an app card, web card, item color or alarm flag is
     * dirty. Otherwise it returns the locally mapped extension as JSON without sending anything,
     * so updateTask can still attach an extension to its result.
     */
    @Throws(Exception::class)
    private fun updateExtension(syncData: SyncItem, folderId: String?): JSONObject {
        val reminder = syncData.reminder!!
        GraphLogger.i(TAG, "updateExtension")
        // syncDirtyField must not be null, because !! throws before any request is made.
        if (!reminder.syncDirtyField!!.isAppCardDirty && !reminder.syncDirtyField!!.isWebCardDirty && !reminder.syncDirtyField!!.isItemColorDirty && !reminder.syncDirtyField!!.isAlarmDirty) {
            GraphLogger.i(TAG, "updateExtension. no dirty")
            return JSONObject(GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(GraphMapper.mapReminderExtension(reminder)))
        }

        // POSTs the whole mapped extension to the task's extensions collection.
        val outlookExtensionReminder = GraphMapper.mapReminderExtension(reminder)
        val url = "https://graph.microsoft.com/v1.0/me/todo/lists/$folderId/tasks/" + syncData.graphId + "/extensions"

        return requestJson(url, Request.Method.POST, JSONObject(GsonBuilder().setPrettyPrinting()
            .excludeFieldsWithoutExposeAnnotation().create().toJson(outlookExtensionReminder)))
    }

    /**
     * Writes the second task extension when weight or alarm is dirty. Otherwise it just reads the
     * current server copy and returns its raw JSON, or null when there is none or the read fails.
     */
    @Throws(Exception::class)
    private fun updateSecondExtension(syncData: SyncItem, folderId: String?): JSONObject? {
        val reminder = syncData.reminder!!
        GraphLogger.i(TAG, "updateSecondExtension")
        // When nothing is dirty, getSecondExtension runs with throwOnFail left false, so a failed
        // read gives null instead of failing the task update.
        if (!reminder.syncDirtyField!!.isWeightDirty && !reminder.syncDirtyField!!.isAlarmDirty) {
            GraphLogger.i(TAG, "updateSecondExtension. no dirty")

            val outlookSecondExtension = getSecondExtension(folderId, syncData.graphId!!)
            return outlookSecondExtension?.originalJsonObject
        }

        val outlookExtensionReminder2 = GraphMapper.mapReminder2Extension(reminder)
        // serializeNulls keeps cleared fields in the body, so they overwrite the stored values
        // instead of being dropped by Gson.
        val gson = GsonBuilder().setPrettyPrinting().excludeFieldsWithoutExposeAnnotation().serializeNulls().create()
        val newSecondExtensionObject = JSONObject(gson.toJson(outlookExtensionReminder2))

        // throwOnFail is true here. If the current extension cannot be read, the update stops
        // instead of writing a body that would lose fields set elsewhere.
        val outlookSecondExtension = getSecondExtension(folderId, syncData.graphId!!, true)
        // Fields the server has but the local model does not map are carried over, so writing the
        // extension does not delete them.
        val mergedExtension = getMergedSecondExtension(outlookSecondExtension?.originalJsonObject, newSecondExtensionObject)
        val url = "https://graph.microsoft.com/v1.0/me/todo/lists/$folderId/tasks/" + syncData.graphId + "/extensions"
        return requestJson(url, Request.Method.POST, mergedExtension)
    }

    /**
     * Syncs the app card and web card as linked resources when either card is dirty. Deleted cards
     * are removed first. Then only the first mapped entity is created or updated, and it must
     * belong to this app.
     */
    @Throws(Exception::class)
    private fun updateLinkedEntity(syncData: SyncItem, folderId: String?) {
        GraphLogger.i(TAG, "updateLinkedEntity")
        val reminder = syncData.reminder!!
        if (!reminder.syncDirtyField!!.isWebCardDirty && !reminder.syncDirtyField!!.isAppCardDirty) {
            return
        }
        val webCardData = reminder.getWebCardData()
        val cardData = reminder.getCardData()
        val toDoCardData = reminder.toDoCardData

        GraphLogger.i(TAG, "updateLinkedEntity $cardData:$webCardData:$toDoCardData")
        if (reminder.toDoCardData != null) {
            GraphLogger.i(TAG, "ToDo card data. skip")
            return
        }

        if (cardData == null && webCardData == null) {
            return
        }

        var url = "https://graph.microsoft.com/v1.0/me/todo/lists/$folderId/tasks/" + syncData.graphId
        url = url + "/linkedResources"

        // Both deletes can run in one call. Each uses the resource id saved when the card was
        // synced.
        if (cardData != null && cardData.isDeleted) {
            GraphLogger.i(TAG, "updateLinkedEntity cardData is deleted " + cardData.graphLinkedResourceId)
            val response = requestString("$url/${cardData.graphLinkedResourceId}", Request.Method.DELETE)
            GraphLogger.i(TAG, "Delete Linked Entity response: " + System.lineSeparator() + response)
        }
        if (webCardData != null && webCardData.isDeleted) {
            GraphLogger.i(TAG, "updateLinkedEntity web cardData is deleted " + webCardData.graphLinkedResourceId)
            val response = requestString("$url/${webCardData.graphLinkedResourceId}", Request.Method.DELETE)
            GraphLogger.i(TAG, "Delete Linked Entity response: " + System.lineSeparator() + response)
        }

        // Throws if the Context has been collected. Only the first element of the mapped list is
        // used below.
        val linkedEntities: List<LinkedEntity>? = GraphMapper.mapLinkedEntities(mContextWeakReference.get()!!, reminder)
        if (linkedEntities.isNullOrEmpty()) {
            GraphLogger.i(TAG, "updateLinkedEntity no card data, no web card. Maybe something is deleted")
            return
        }
        val linkedEntity: LinkedEntity = linkedEntities.get(0)!!
        // An externalId that is missing or does not contain the app's package string marks a
        // resource this code does not manage, so it is skipped.
        if (linkedEntity.externalId == null || !linkedEntity.externalId!!.contains("com.samsung.android.app.reminder")) {
            GraphLogger.i(TAG, "ToDo linked entity. skip")
            return
        }
        var response: JSONObject? = null
        // With no saved id, existing linked resources are read first. If the task already has any,
        // nothing is POSTed, so a retried sync does not add a second copy.
        if (TextUtils.isEmpty(linkedEntity.id)) {
            val responseJson: JSONObject = requestJson(url, Request.Method.GET, null)
            val linkedEntityList = responseJson.getJSONArray("value")
            if (linkedEntityList.length() > 0) {
                GraphLogger.i(TAG, "linkedEntity already exist.")
                return
            }
            GraphLogger.i(TAG, "linkedEntity.getId() is null")
            response = requestJson(url, Request.Method.POST, JSONObject(GsonBuilder().setPrettyPrinting()
                .excludeFieldsWithoutExposeAnnotation().create().toJson(linkedEntity)))
        } else {
            // A saved id means the resource exists on the server, so it is updated in place with
            // PATCH.
            response = requestJson(url + "/${linkedEntity.id}", Request.Method.PATCH, JSONObject(GsonBuilder().setPrettyPrinting()
                .excludeFieldsWithoutExposeAnnotation().create().toJson(linkedEntity)))
        }
        // The full response JSON is added to the log only on non-user builds.
        GraphLogger.i(TAG, "Update Linked Entity response: " +
                (if (Logger2.isUserBuild()) "" else System.lineSeparator() + response.toString(3)))
    }

    /**
     * Runs the steps in order: linked resources, checklist, the task PATCH, the first extension,
     * the second extension, then completion. The result is built from the task or completion
     * response, with both extension results added. If the task turns out to be gone on the server,
     * the callback gets the locally mapped task instead of an error.
     */
    @Throws(Exception::class)
    override fun updateTask(data: SyncItem, folderId: String, callback: GraphPrivateApi.Callback<OutlookTask?>) {
        try {
            updateLinkedEntity(data, folderId)
            updateChecklist(data, folderId)
            var jsonObject = updateToDo(data, folderId)
            var jsonObjectExtension: JSONObject? = updateExtension(data, folderId)
            var jsonObjectSecondExtension: JSONObject? = updateSecondExtension(data, folderId)
            // When a completion PATCH was sent, its response is used, because it was written after
            // the main PATCH and shows the later state.
            val response = getResponseTask(jsonObject, updateIsTaskCompleted(data, folderId))
            setExtensionToResponseTask(jsonObjectExtension, response)
            setExtensionToResponseTask(jsonObjectSecondExtension, response)
            callback.completed(response, null)
        } catch (e: Exception) {
            // A not-found from any step ends up here. Earlier steps may already have sent their
            // changes before it was thrown.
            if (ErrorUtils.isItemNotFoundException(e)) {
                GraphLogger.e(TAG, "Update item is not found in server. Seems to be already deleted.")
                val task = GraphMapper.mapToOutlookTask(data.reminder!!)
                callback.completed(task, null)
            } else {
                throw e
            }
        }
    }

    /**
     * Returns the extension named Com.Samsung.Reminder2 with its raw JSON kept for merging. A
     * failed request gives null, or is thrown when throwOnFail is set. If several match, the last
     * one wins.
     */
    @Throws(Exception::class)
    private fun getSecondExtension(folderId: String?, graphId: String, throwOnFail: Boolean = false): OutlookExtensionReminder2? {
        // Asks for the task with only the extension whose id matches the second extension
        // expanded, so a single GET returns both the task and that extension.
        val url = "https://graph.microsoft.com/v1.0/me/todo/lists/$folderId/tasks/$graphId" + "?\$expand=extensions(\$filter=id+eq+'Com.Samsung.Reminder2')"
        var outlookSecondExtension: OutlookExtensionReminder2? = null
        try {
            val response = requestJson(url, Request.Method.GET, null)
            if (response.has("extensions")) {
                val extensions = response.getJSONArray("extensions")
                if (extensions.length() > 0) {
                    for (i in 0 until extensions.length()) {
                        val jsonObject = extensions.getJSONObject(i)
                        if (jsonObject.has("extensionName") && "Com.Samsung.Reminder2" == jsonObject.getString("extensionName")) {
                            outlookSecondExtension = JsonUtils.getSecondExtensionsFromJson(jsonObject.toString())
                            // The raw JSON is kept so getMergedSecondExtension can later carry
                            // over fields the model class does not hold.
                            outlookSecondExtension!!.originalJsonObject = jsonObject
                        }
                    }
                }
            }
        } catch (e: ExecutionException) {
            GraphLogger.e(TAG, "getSecondExtension failed " + e.message)
            if (throwOnFail) throw e
        }
        GraphLogger.i(TAG, "getSecondExtension outlookSecondExtension is $outlookSecondExtension")
        return outlookSecondExtension
    }

    /**
     * Merges two extension objects, and keys from the new object win. For example, original
     * {a:1,b:2} and new {b:3,c:null} give {b:3,c:null,a:1}. A null held as JSONObject.NULL is
     * still a key, so it stays in the result.
     */
    @Throws(JSONException::class)
    private fun getMergedSecondExtension(originalExtensionObject: JSONObject?, extensionObject: JSONObject): JSONObject {
        val mergedExtension = JSONObject()
        // With no original object, the new object itself is returned rather than a copy.
        originalExtensionObject ?: return extensionObject
        val keysParam: MutableIterator<String> = extensionObject.keys()
        val keys: MutableIterator<String> = originalExtensionObject.keys()

        // 새로운 객체의 값을 다 넣어준다.
        while (keysParam.hasNext()) {
            val key: String = keysParam.next()
            mergedExtension.put(key, extensionObject.get(key))
        }
        // 새로운 객체에 없는 값들을 기존에 있는 객체에서 가져와서 넣어준다.
        while (keys.hasNext()) {
            val key: String = keys.next()
            if (mergedExtension.has(key)) {
                continue
            }
            mergedExtension.put(key, originalExtensionObject.get(key))
        }
        return mergedExtension
    }

    /**
     * Reads the second extension of each task in the group with its own GET request. A task whose
     * read throws is logged and left out, so one failure does not stop the others. Only tasks with
     * a found extension are returned.
     */
    @Throws(Exception::class)
    private fun getSecondExtensionInternal(spaceIdList: List<LocalGraphUuidItem<String>>): List<LocalGraphUuidItem<OutlookExtensionReminder2>> {
        GraphLogger.i(TAG, "getWeightItemsInternal")
        val localIdMap: MutableMap<String, String> = HashMap<String, String>()
        val itemList: MutableList<LocalGraphUuidItem<OutlookExtensionReminder2>> = ArrayList<LocalGraphUuidItem<OutlookExtensionReminder2>>()

        spaceIdList
            .forEach { localGraphUuidItem: LocalGraphUuidItem<String> ->
                localIdMap[localGraphUuidItem.getGraphUuid()] =
                    localGraphUuidItem.getReminderUuid()
                // item holds the list id and graphUuid holds the task id. The map lookup below
                // restores the local reminder uuid for the result.
                try {
                    val outlookSecondExtension =
                        getSecondExtension(
                            localGraphUuidItem.getItem(),
                            localGraphUuidItem.getGraphUuid()
                        )
                    if (outlookSecondExtension != null) {
                        itemList.add(
                            LocalGraphUuidItem<OutlookExtensionReminder2>(
                                localIdMap[localGraphUuidItem.getGraphUuid()],
                                localGraphUuidItem.getGraphUuid(), outlookSecondExtension
                            )
                        )
                    }
                } catch (e: Exception) {
                    GraphLogger.e(
                        TAG,
                        "getWeightItemsInternal getSecondExtension failed " + e.message
                    )
                }
            }

        return itemList
    }

    /**
     * Null inputs and null entries are dropped before grouping. The groups of 10 only split the
     * work, since each task is still read with its own request.
     */
    @Throws(Exception::class)
    override fun getSecondExtensionItems(spaceIdList: List<LocalGraphUuidItem<String?>?>?, callback: GraphPrivateApi.Callback<List<LocalGraphUuidItem<OutlookExtensionReminder2?>?>?>) {
        val itemList: MutableList<LocalGraphUuidItem<OutlookExtensionReminder2>> = ArrayList<LocalGraphUuidItem<OutlookExtensionReminder2>>()

        // The cast only narrows the generic type. Nulls are already gone after filterNotNull.
        for (taskList in (spaceIdList.orEmpty().filterNotNull() as List<LocalGraphUuidItem<String>>).chunked(10)) {
            val internal = getSecondExtensionInternal(taskList)
            if (internal.isNotEmpty()) {
                itemList.addAll(internal)
            }
        }
        callback.completed(itemList as List<LocalGraphUuidItem<OutlookExtensionReminder2?>?>, null)
    }

    /**
     * Reads all checklist items of each task in the group. Tasks whose request fails, or whose
     * checklist is empty, are left out of the result, and the failures are only logged.
     */
    @Throws(Exception::class)
    private fun getChecklistItemsInternal(spaceIdList: List<LocalGraphUuidItem<String>>): List<LocalGraphUuidItem<MutableList<OutlookTaskCheckListItem>>> {
        GraphLogger.i(TAG, "getChecklistItemsInternal")
        val localIdMap: MutableMap<String, String> = HashMap<String, String>()
        val itemList: MutableList<LocalGraphUuidItem<MutableList<OutlookTaskCheckListItem>>> =
            ArrayList<LocalGraphUuidItem<MutableList<OutlookTaskCheckListItem>>>()

        spaceIdList.forEach { localGraphUuidItem ->
            localIdMap[localGraphUuidItem.graphUuid] = localGraphUuidItem.reminderUuid
            try {
                // item is used as the list id in the URL, just as in getSecondExtensionInternal.
                var url = "https://graph.microsoft.com/v1.0/me/todo/lists/${localGraphUuidItem.item}/tasks/${localGraphUuidItem.graphUuid}" + "/checklistitems"
                var jsonObject: JSONObject = requestJson(url, Request.Method.GET, null)
                if (jsonObject.has("value")) {
                    var checkListItems = JsonUtils.getCheckListItemListFromJson(jsonObject.getJSONArray("value").toString())
                    GraphLogger.i(TAG, "checkListItemList size " + checkListItems.size)

                    // An empty checklist adds no entry, so callers cannot tell an empty checklist
                    // apart from a failed read.
                    if (checkListItems.size > 0) {
                        itemList.add(
                            LocalGraphUuidItem<MutableList<OutlookTaskCheckListItem>>(
                                localIdMap[localGraphUuidItem.getGraphUuid()],
                                localGraphUuidItem.getGraphUuid(), checkListItems
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                GraphLogger.e(TAG, "getChecklistItemsInternal failed " + e.message)
            }
        }

        return itemList
    }

    /**
     * Same null filtering and grouping as getSecondExtensionItems. The callback always gets a
     * list, which may be empty.
     */
    @Throws(Exception::class)
    override fun getChecklistItems(
        spaceIdList: List<LocalGraphUuidItem<String?>?>?,
        callback: GraphPrivateApi.Callback<List<LocalGraphUuidItem<List<OutlookTaskCheckListItem?>?>?>?>
    ) {
        val itemList: MutableList<LocalGraphUuidItem<MutableList<OutlookTaskCheckListItem>>> =
            ArrayList<LocalGraphUuidItem<MutableList<OutlookTaskCheckListItem>>>()

        for (taskList in (spaceIdList.orEmpty().filterNotNull() as List<LocalGraphUuidItem<String>>).chunked(10)) {
            val internal =
                getChecklistItemsInternal(taskList)
            if (internal.isNotEmpty()) {
                itemList.addAll(internal)
            }
        }

        callback.completed(itemList as List<LocalGraphUuidItem<List<OutlookTaskCheckListItem?>?>?>, null)
    }

    /**
     * Reads the second extension of several tasks in one $batch POST. graphIdMap goes from task id
     * to list id. The result maps task id to the parsed extension and leaves out tasks that
     * returned an error status or no body.
     */
    @Throws(Exception::class)
    private fun getSecondExtensions(graphIdMap: MutableMap<String, String>): Map<String, OutlookExtensionReminder2> {
        if (graphIdMap.isEmpty()) {
            return emptyMap()
        }
        // Each sub-request takes the task id as its request id, which is what allows the loop
        // below to match responses back to tasks.
        val extensionsRequests = graphIdMap
            .entries
            .stream()
            .map { entry ->
                ExtensionSingleRequest(
                    entry.key,
                    "GET",
                    "/me/todo/lists/" + entry.value + "/tasks/" + entry.key + "/extensions/Com.Samsung.Reminder2"
                )
            }
            .toList()
        val request = ExtensionBatchRequest(extensionsRequests)

        var batchResponse: ExtensionBatchResponse? = null
        try {
            var requestJson = JSONObject(GsonBuilder().setPrettyPrinting().excludeFieldsWithoutExposeAnnotation().create().toJson(request))
            // The whole batch is one HTTP call. If it fails as an ExecutionException, an empty map
            // is returned and every task in the group goes without its second extension.
            val response: JSONObject = requestJson(
                "https://graph.microsoft.com/v1.0/\$batch",
                Request.Method.POST, requestJson
            )
            batchResponse = JsonUtils.getExtensionBatchResponse(response.toString())
            val extensions: MutableMap<String, OutlookExtensionReminder2> = mutableMapOf()
            val responseList = batchResponse.responses
            // Only a 200 with a body is parsed. A body that fails to parse is logged and skipped
            // without affecting the rest of the batch.
            for (extensionItem in responseList) {
                if (extensionItem.status == 200 && extensionItem.body != null) {
                    try {
                        val extension = JsonUtils.getSecondExtensionsFromJson(extensionItem.body.toString())
                        GraphLogger.i(TAG, "getSecondExtension outlookSecondExtension is ${extensionItem.id} ${extension.listWeight}")
                        extensions.put(extensionItem.id, extension)
                    } catch (e: Exception) {
                        GraphLogger.i(TAG, "getSecondExtension parsing error ${extensionItem.id} : ${e.message}")
                    }
                } else {
                    GraphLogger.i(TAG, "getSecondExtension is null")
                }
            }
            return extensions
        } catch (e: ExecutionException) {
            GraphLogger.e(TAG, "getSecondExtension failed " + e.message)
        }
        return mutableMapOf()
    }

    /**
     * PATCHes the completion state when GraphMapper.completeTask gives a body and the task already
     * has a Graph id. Otherwise it sends nothing and returns null. addTask sets graphId before
     * calling this, so a new task can be completed as well.
     */
    @Throws(Exception::class)
    private fun updateIsTaskCompleted(syncData: SyncItem, folderId: String?): JSONObject? {
        val completeTask = GraphMapper.completeTask(syncData.reminder)
        if (completeTask != null && syncData.graphId != null) {
            val url = "https://graph.microsoft.com/v1.0/me/todo/lists/$folderId/tasks/" + syncData.graphId
            val jsonObject = JSONObject(GsonBuilder().setPrettyPrinting().excludeFieldsWithoutExposeAnnotation().create().toJson(completeTask))
            return requestJson(url, Request.Method.PATCH, jsonObject)
        }
        return null
    }

    /**
     * The completion response takes precedence whenever a completion PATCH was sent.
     */
    private fun getResponseTask(taskResponse: JSONObject, completedResponse: JSONObject?): OutlookTask {
        if (completedResponse == null) {
            return JsonUtils.getOutlookTaskFromJson(taskResponse.toString())
        } else {
            GraphLogger.w(TAG, "getResponseTask completed response")
            return JsonUtils.getOutlookTaskFromJson(completedResponse.toString())
        }
    }

    /**
     * Gson leaves out null fields by default. When the alarm is dirty, a missing recurrence or
     * reminderDateTime is written as JSON null so the server clears the old value instead of
     * keeping it.
     */
    @Throws(JSONException::class)
    private fun getUpdateJsonObject(reminder: Reminder, outlookTask: OutlookTask): JSONObject {
        val jsonObject = JSONObject(GsonBuilder().setPrettyPrinting().excludeFieldsWithoutExposeAnnotation().create().toJson(outlookTask))
        if (reminder.syncDirtyField!!.isAlarmDirty) {
            if (outlookTask.recurrence == null) {
                jsonObject.put("recurrence", JSONObject.NULL)
            }
            if (outlookTask.reminderDateTime == null) {
                jsonObject.put("reminderDateTime", JSONObject.NULL)
            }
        }
        return jsonObject
    }

    /**
     * PATCHes the mapped task fields and returns the server's updated task JSON. syncData.reminder
     * must not be null.
     */
    @Throws(Exception::class)
    private fun updateToDo(syncData: SyncItem, folderId: String?): JSONObject {
        var url = "https://graph.microsoft.com/v1.0/me/todo/lists/" + folderId + "/tasks/" + syncData.graphId
        val reminder: Reminder = syncData.reminder!!
        val taskContents = GraphMapper.mapToOutlookTask(reminder)

        return requestJson(url, Request.Method.PATCH, getUpdateJsonObject(reminder, taskContents))
    }

    private fun getDeltaLink(response: JSONObject): String {
        try {
            return response.getString("@odata.deltaLink")
        } catch (ignored: JSONException) {
            return ""
        }
    }

    private fun getNextLink(response: JSONObject): String {
        try {
            return response.getString("@odata.nextLink")
        } catch (ignored: JSONException) {
            return ""
        }
    }

    /**
     * Fetches one page. If the server rejects the sync state as SyncStateNotFound, it retries once
     * from the folder's base delta URL, which starts a full read. The retry's own failure
     * propagates.
     */
    @Throws(Exception::class)
    private fun getToDoList(folderId: String, tokenUrl: String): JSONObject {
        try {
            return requestJson(tokenUrl, Request.Method.GET, null)
        } catch (e: Exception) {
            if (isDeltaTokenError(e)) {
                return requestJson(getTaskListUrl(folderId), Request.Method.GET, null)
            }
            throw e
        }
    }

    /**
     * Detects an expired or unknown delta token by reading the error body of the VolleyError. It
     * returns false when there is no VolleyError or no body, and true only when the error code
     * equals SyncStateNotFound ignoring case.
     */
    @Throws(JSONException::class)
    private fun isDeltaTokenError(exception: Exception): Boolean {
        val volleyError: VolleyError? = exception.cause as? VolleyError
        if (volleyError == null || volleyError.networkResponse == null || volleyError.networkResponse.data == null || volleyError.networkResponse.data.isEmpty()) {
            return false
        }
        // The body is decoded as UTF-8 and must be JSON, because the JSONObject constructor throws
        // JSONException for anything else.
        val error = JSONObject(String(volleyError.networkResponse.data, StandardCharsets.UTF_8))
        if (error.has("error")) {
            val outlookTaskError = JsonUtils.getOutlookTaskErrorFromJson(error.getJSONObject("error").toString())
            GraphLogger.e(TAG, "mapToTaskList failed "+ outlookTaskError.code)
            if ("SyncStateNotFound".equals(outlookTaskError.code, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * Reads every page from url, fills in each task's second extension, and collects all tasks.
     * The callback receives them together with the delta link of the last page, or "" when there
     * is none.
     */
    @Throws(Exception::class)
    private fun mapToTaskList(url: String, folderId: String, callback: GraphPrivateApi.Callback<List<OutlookTask>>) {
        var url = url
        val tasks: MutableList<OutlookTask> = ArrayList<OutlookTask>(100)
        var loop = true
        while (loop) {
            val taskListResponse = getToDoList(folderId, url)
            val taskList = JsonUtils.getOutlookTaskListFromJson(taskListResponse.getJSONArray("value").toString())
            // associate keeps the last value for duplicate task ids, and every value is this
            // folderId.
            val taskIdMap = taskList.associate { task -> task.id to folderId }
            // Groups ids into chunks of at most 10 without a case-insensitive duplicate inside any
            // chunk.
            val chunkedTaskIdMapList = chunkByCaseInsensitiveId(taskIdMap)
            val secondExtensionsMap = mutableMapOf<String, OutlookExtensionReminder2>()
            for (chunkTaskIdMap in chunkedTaskIdMapList) {
                // A chunk with a single task uses the plain GET of getSecondExtension, while
                // larger chunks go through one $batch request.
                if (chunkTaskIdMap.size == 1) {
                    chunkTaskIdMap.forEach { (taskId, folderId) ->
                        getSecondExtension(folderId, taskId)?.apply {
                            secondExtensionsMap[taskId] = this
                        }
                    }
                } else {
                    secondExtensionsMap.putAll(getSecondExtensions(chunkTaskIdMap))
                }
            }
            // Tasks without a found extension keep their extensions unchanged.
            taskList.forEach { task: OutlookTask ->
                secondExtensionsMap[task.id]?.let {
                    if (task.extensions == null) {
                        task.extensions = java.util.ArrayList<OutlookExtension>()
                    }
                    task.extensions!!.add(it)
                }
            }
            tasks.addAll(taskList)
            // Once nextLink runs out, url switches to the delta link, and that value goes to the
            // callback.
            url = getNextLink(taskListResponse)
            if (TextUtils.isEmpty(url)) {
                loop = false
                url = getDeltaLink(taskListResponse)
            }
        }
        callback.completed(tasks, url)
    }

    /**
     * Like mapToTaskList, but each page is passed to pagingCallback together with the next link.
     * If pagingCallback returns true while more pages remain, reading stops, and callback gets
     * true plus that next link so a later call can resume there. After the last page, callback
     * gets the delta link.
     */
    @Throws(Exception::class)
    private fun mapToTaskListByPaging(
        url: String,
        folderId: String,
        callback: GraphPrivateApi.Callback<Boolean>,
        pagingCallback: GraphPrivateApi.CallbackWithReturn<List<OutlookTask>, Boolean>
    ) {
        var url = url
        var loop = true
        var stop = false
        while (loop) {
            val taskListResponse = getToDoList(folderId, url)
            val taskList = JsonUtils.getOutlookTaskListFromJson(taskListResponse.getJSONArray("value").toString())
            val taskIdMap = taskList.associate { task -> task.id to folderId }
            val chunkedTaskIdMapList = chunkByCaseInsensitiveId(taskIdMap)
            val secondExtensionsMap = mutableMapOf<String, OutlookExtensionReminder2>()
            for (chunkTaskIdMap in chunkedTaskIdMapList) {
                if (chunkTaskIdMap.size == 1) {
                    chunkTaskIdMap.forEach { (taskId, folderId) ->
                        getSecondExtension(folderId, taskId)?.apply {
                            secondExtensionsMap[taskId] = this
                        }
                    }
                } else {
                    secondExtensionsMap.putAll(getSecondExtensions(chunkTaskIdMap))
                }
            }
            taskList.forEach { task: OutlookTask ->
                secondExtensionsMap[task.id]?.let {
                    if (task.extensions == null) {
                        task.extensions = java.util.ArrayList<OutlookExtension>()
                    }
                    task.extensions!!.add(it)
                }
            }
            url = getNextLink(taskListResponse)
            // Only an actual true stops the loop. Any other result keeps reading.
            stop = pagingCallback.completed(taskList, url) == true
            // On the last page the delta link is chosen even when stop is true. For example, a
            // stop on page 2 of 3 passes page 3's link, and a stop on page 3 passes the delta
            // link.
            if (TextUtils.isEmpty(url)) {
                loop = false
                url = getDeltaLink(taskListResponse)
            } else if (stop) {
                loop = false
            }
        }
        callback.completed(stop, url)
    }

    /**
     * POSTs the first list extension built from the category and returns the server's JSON.
     * syncData.category and graphId must be set.
     */
    @Throws(Exception::class)
    fun updateFolderExtension(syncData: SyncItem): JSONObject {
        val url = "https://graph.microsoft.com/v1.0/me/todo/lists/" +
                syncData.graphId + "/extensions"
        val outlookFolderExtension = GraphMapper.mapFolderExtension(syncData.category!!)
        return requestJson(url, Request.Method.POST, JSONObject(GsonBuilder().setPrettyPrinting()
            .excludeFieldsWithoutExposeAnnotation().create().toJson(outlookFolderExtension)))
    }

    /**
     * Writes the second list extension. For an existing list it first reads the current copy and
     * merges it in, so server-side fields the mapper does not produce are kept. For a new list it
     * sends only the mapped fields.
     */
    @Throws(Exception::class)
    fun updateSecondFolderExtension(syncData: SyncItem, isNewItem: Boolean): JSONObject {
        val url = "https://graph.microsoft.com/v1.0/me/todo/lists/" + syncData.graphId + "/extensions"

        val secondFolderExtension = GraphMapper.mapFolder2Extension(syncData.category!!)
        val newExtensionObject = JSONObject(GsonBuilder().setPrettyPrinting()
                .excludeFieldsWithoutExposeAnnotation().create().toJson(secondFolderExtension))
        var originalExtensionObject: JSONObject? = null
        // A failed read gives null through getFolderSecondExtension, and the merge then sends only
        // the new fields.
        if (!isNewItem) {
            val outlookSecondFolderExtension = getFolderSecondExtension(syncData.graphId!!)
            originalExtensionObject = outlookSecondFolderExtension?.originalJsonObject
        }
        // Keys from the mapped category override the server's values, and keys found only on the
        // server are kept.
        val mergedExtension = getMergedSecondExtension(originalExtensionObject, newExtensionObject)
        return requestJson(url, Request.Method.POST, mergedExtension)
    }

    /**
     * Appends a parsed extension to the task's extensions, creating the list when needed. A null
     * response leaves the task as it is.
     */
    private fun setExtensionToResponseTask(extensionResponse: JSONObject?, task: OutlookTask) {
        if (extensionResponse == null) {
            return
        }

        if (task.extensions == null) {
            task.extensions = java.util.ArrayList()
        }
        task.extensions!!.add(JsonUtils.getExtensionsFromJson(extensionResponse.toString()))
    }

    /**
     * Folder version of setExtensionToResponseTask, parsed with the folder extension parser.
     */
    private fun setExtensionToResponseFolder(extensionResponse: JSONObject?, taskFolder: TaskFolder) {
        if (extensionResponse == null) {
            return
        }

        if (taskFolder.extensions == null) {
            taskFolder.extensions = java.util.ArrayList()
        }
        taskFolder.extensions!!.add(JsonUtils.getFolderExtensionsFromJson(extensionResponse.toString()))
    }

    /**
     * Creates a task in a single POST that includes linked resources, both extensions and any
     * checklist items, then sends completion as a separate PATCH. It sets data.graphId from the
     * response, which the completion step depends on, and copies localId onto the result so the
     * caller can match it to the local reminder.
     */
    @Throws(Exception::class)
    override fun addTask(data: SyncItem, folderId: String, callback: GraphPrivateApi.Callback<OutlookTask?>) {
        val url = "https://graph.microsoft.com/v1.0/me/todo/lists/" + folderId + "/tasks"
        val reminder: Reminder = data.reminder!!
        val taskContents = GraphMapper.mapToOutlookTask(reminder)
        // Throws if the Context has been collected.
        taskContents.linkedResources = GraphMapper.mapLinkedEntities(mContextWeakReference.get()!!, reminder)

        val extensions = java.util.ArrayList<OutlookExtension>(1)
        taskContents.extensions = extensions
        extensions.add(GraphMapper.mapReminderExtension(reminder))
        taskContents.extensions!!.add(GraphMapper.mapReminder2Extension(reminder))

        val checkListItems = GraphMapper.mapChecklist(reminder, false)
        if (checkListItems != null) {
            taskContents.checklistItems = checkListItems
        }
        val taskResponse = requestJson(url, Request.Method.POST, JSONObject(GsonBuilder()
            .setPrettyPrinting().excludeFieldsWithoutExposeAnnotation().create().toJson(taskContents)))

        val responseTaskNew = JsonUtils.getOutlookTaskFromJson(taskResponse.toString())
        // The caller's SyncItem is changed here, and the new id stays on it even if the completion
        // PATCH below fails.
        data.graphId = responseTaskNew.id

        // A task created already completed gets its completion written in this second step.
        val completedResponse = updateIsTaskCompleted(data, folderId)
        val responseTask = getResponseTask(taskResponse, completedResponse)
        responseTask.localId = data.localId
        callback.completed(responseTask, null)
    }

    /**
     * Creates a list together with both list extensions in one POST, and writes the server id back
     * into data.graphId.
     */
    @Throws(Exception::class)
    override fun addFolder(data: SyncItem, callback: GraphPrivateApi.Callback<TaskFolder?>) {
        val url = "https://graph.microsoft.com/v1.0/me/todo/lists"
        val category: SpaceCategory = data.category!!
        val taskContents = GraphMapper.mapToTaskFolder(category)
        val extensions = java.util.ArrayList<OutlookExtension>()
        taskContents.extensions = extensions
        extensions.add(GraphMapper.mapFolderExtension(category))
        taskContents.extensions!!.add(GraphMapper.mapFolder2Extension(category))
        val listResponse = requestJson(url, Request.Method.POST, JSONObject(GsonBuilder()
            .setPrettyPrinting().excludeFieldsWithoutExposeAnnotation().create().toJson(taskContents)))

        val responseFolderNew = JsonUtils.getTaskFolderFromJson(listResponse.toString())
        // Changes the caller's SyncItem so later steps can address the new list.
        data.graphId = responseFolderNew.id
        callback.completed(responseFolderNew, null)
    }

    /**
     * PATCHes the list fields, then always POSTs both list extensions, since no dirty flags are
     * checked for folders. Both extension results are added to the returned folder.
     */
    @Throws(Exception::class)
    override fun updateFolder(data: SyncItem, callback: GraphPrivateApi.Callback<TaskFolder?>) {
        val url = "https://graph.microsoft.com/v1.0/me/todo/lists/" + data.graphId
        val taskContents = GraphMapper.mapToTaskFolder(data.category!!)

        val listResponse = requestJson(url, Request.Method.PATCH, JSONObject(GsonBuilder()
            .setPrettyPrinting().excludeFieldsWithoutExposeAnnotation().create().toJson(taskContents)))
        val taskFolderFromJson = JsonUtils.getTaskFolderFromJson(listResponse.toString())

        // These calls need data.graphId, which is only reassigned after both have run.
        val extensionResponse = updateFolderExtension(data)
        val secondExtensionResponse = updateSecondFolderExtension(data, false)
        setExtensionToResponseFolder(extensionResponse, taskFolderFromJson)
        setExtensionToResponseFolder(secondExtensionResponse, taskFolderFromJson)

        // Takes the id as returned by the server after the update.
        data.graphId = taskFolderFromJson.id
        callback.completed(taskFolderFromJson, null)
    }

    /**
     * Reads the icon index from each list's second extension. Null ids are skipped, lists whose
     * read fails are logged and left out, and lists without the extension add no entry.
     */
    @Throws(Exception::class)
    override fun getCategoryIconItems(spaceIdList: List<String?>, callback: GraphPrivateApi.Callback<List<GraphUuidItem<Int>?>?>) {
        val itemList = java.util.ArrayList<GraphUuidItem<Int>>()
        spaceIdList.filterNotNull().forEach(Consumer { taskFolderId: String ->
            try {
                val outlookSecondFolderExtension = getFolderSecondExtension(taskFolderId)
                if (outlookSecondFolderExtension != null) {
                    itemList.add(GraphUuidItem<Int>(taskFolderId, outlookSecondFolderExtension.iconIndex))
                }
            } catch (e: Exception) {
                GraphLogger.e(TAG, "getCategoryIconItems failed " + e.message)
            }
        }
        )
        callback.completed(itemList, null)
    }

    /**
     * Reads the first extension of a list through an expand with an id filter. A failed request,
     * or no extension with the matching extensionName, gives null. When several match, the last
     * one is kept.
     */
    @Throws(Exception::class)
    private fun getFolderExtension(folderId: String?): OutlookFolderExtension? {
        val url = "https://graph.microsoft.com/v1.0/me/todo/lists/" + folderId +
                "?\$expand=extensions(\$filter=id+eq+'Com.Samsung.Reminder')"
        var outlookFolderExtension: OutlookFolderExtension? = null
        try {
            val response = requestJson(url, Request.Method.GET, null)
            if (response.has("extensions")) {
                val extensions = response.getJSONArray("extensions")
                if (extensions.length() > 0) {
                    for (i in 0 until extensions.length()) {
                        val jsonObject = extensions.getJSONObject(i)
                        if (jsonObject.has("extensionName") && "Com.Samsung.Reminder" == jsonObject.getString("extensionName")) {
                            outlookFolderExtension = JsonUtils.getFolderFirstExtensionsFromJson(jsonObject.toString())
                        }
                    }
                }
            }
        } catch (e: ExecutionException) {
            GraphLogger.e(TAG, "getFolderExtension failed " + e.message)
        }

        GraphLogger.i(TAG, "getFolderExtension outlookFolderExtension is $outlookFolderExtension")
        return outlookFolderExtension
    }

    /**
     * Reads the second extension of a list and keeps its raw JSON for merging. A failed request or
     * no match gives null, and when several match the last one is kept.
     */
    @Throws(Exception::class)
    private fun getFolderSecondExtension(folderId: String): OutlookFolderExtension2? {
        val url = "https://graph.microsoft.com/v1.0/me/todo/lists/$folderId" +
                "?\$expand=extensions(\$filter=id+eq+'Com.Samsung.Reminder2')"
        var outlookSecondFolderExtension: OutlookFolderExtension2? = null
        try {
            val response = requestJson(url, Request.Method.GET, null)
            if (response.has("extensions")) {
                val extensions = response.getJSONArray("extensions")
                if (extensions.length() > 0) {
                    for (i in 0 until extensions.length()) {
                        val jsonObject = extensions.getJSONObject(i)
                        if (jsonObject.has("extensionName") && "Com.Samsung.Reminder2" == jsonObject.getString("extensionName")) {
                            outlookSecondFolderExtension = JsonUtils.getFolderSecondExtensionsFromJson(jsonObject.toString())
                            outlookSecondFolderExtension.originalJsonObject = jsonObject
                        }
                    }
                }
            }
        } catch (e: ExecutionException) {
            GraphLogger.e(TAG, "getFolderSecondExtension failed " + e.message)
        }

        GraphLogger.i(TAG, "getFolderSecondExtension outlookSecondExtension is $outlookSecondFolderExtension")
        return outlookSecondFolderExtension
    }

    /**
     * This is the delta endpoint with no token, so using it always starts a full read of the
     * list's tasks.
     */
    private fun getTaskListUrl(folderId: String): String {
        return "https://graph.microsoft.com/v1.0/me/todo/lists/$folderId/tasks/delta"
    }

    // keeps owned default/plain lists and lists marked as removed
    private fun removeUnsupportedFolder(taskFolders: List<TaskFolder>): MutableList<TaskFolder> {
        // For example, an owned list with wellknownListName "none" stays, a list the user does not
        // own with removed == null is dropped, and any list with removed set stays whatever its
        // type or owner.
        return taskFolders.stream().filter { taskFolder ->
            ("none" == taskFolder.wellknownListName || "defaultList" == taskFolder.wellknownListName) && taskFolder.isOwner || taskFolder.removed != null
        }.collect(Collectors.toList())
    }

    /**
     * Splits a task-id map into chunks of at most 10 entries for $batch calls, and keeps ids that
     * are equal ignoring case in separate chunks. First fit: ids Ab, aB, cd give chunk 1 {Ab, cd}
     * and chunk 2 {aB}. Twenty-five distinct ids give chunks of 10, 10 and 5.
     */
    private fun chunkByCaseInsensitiveId(taskIdMap: Map<String, String>): MutableList<MutableMap<String, String>> {
        val chunks = mutableListOf<MutableMap<String, String>>()

        for ((id, folderId) in taskIdMap) {
            val key = id.lowercase()
            // Picks the earliest chunk that still has room and holds no id with the same lowercase
            // form. When there is none, a new chunk is started.
            val target = chunks.firstOrNull { it.size < 10 && it.keys.none { k -> k.lowercase() == key } }
            if (target != null && target.size < 10) {
                target[id] = folderId
            } else {
                chunks.add(mutableMapOf(id to folderId))
            }
        }
        return chunks
    }

}
