/*
 * Wraps a GraphPrivateApi built by GraphApiFactory from the context and access token, and forwards
 * each call's arguments to it unchanged. The calls cover tasks, folders, checklists, extensions,
 * category icons, profile and subscriptions. Results arrive only through the callbacks passed in,
 * so each method returns Unit, and any Exception from the underlying call reaches the caller. The
 * token is fixed at construction, because this class exposes no way to change it.
 */
package com.samsung.android.app.reminder.data.sync.graph

import android.content.Context
import com.samsung.android.app.reminder.data.sync.graph.api.GraphApiFactory
import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookExtensionReminder2
import reminder.sync.SyncItem

class GarroVoManager(context: Context, accessToken: String) {

    /**
     * Created once per manager; every method below shares this instance and its access token.
     */
    private val mGraphPrivateApi: GraphPrivateApi = GraphApiFactory.create(context, accessToken)

    @Throws(Exception::class)
    fun getTaskList(folderId: String, callback: GraphPrivateApi.Callback<List<OutlookTask>?>) {
        mGraphPrivateApi.getTaskList(folderId, callback)
    }

    /**
     * Paged delta fetch. pagingCallback receives lists of tasks and returns a Boolean, and
     * callback receives a Boolean. What both Booleans mean is set by the GraphPrivateApi
     * implementation.
     */
    @Throws(Exception::class)
    fun getDeltaTaskListByPaging(folderId: String, deltaUrl: String, callback: GraphPrivateApi.Callback<Boolean>, pagingCallback: GraphPrivateApi.CallbackWithReturn<List<OutlookTask>, Boolean>) {
        mGraphPrivateApi.getDeltaTaskListPaging(folderId, deltaUrl, callback, pagingCallback)
    }

    /**
     * Uses the same two callbacks as the delta variant, but takes no delta URL.
     */
    @Throws(Exception::class)
    fun getTaskListByPaging(folderId: String, callback: GraphPrivateApi.Callback<Boolean>, pagingCallback: GraphPrivateApi.CallbackWithReturn<List<OutlookTask>, Boolean>) {
        mGraphPrivateApi.getTaskListByPaging(folderId, callback, pagingCallback)
    }

    @Throws(Exception::class)
    fun getDeltaTaskList(folderId: String, deltaUrl: String, callback: GraphPrivateApi.Callback<List<OutlookTask>>) {
        mGraphPrivateApi.getDeltaTaskList(folderId, deltaUrl, callback)
    }

    @Throws(Exception::class)
    fun getDeltaTaskFolderList(deltaUrl: String, callback: GraphPrivateApi.Callback<List<TaskFolder>>) {
        mGraphPrivateApi.getDeltaTaskFolderList(deltaUrl, callback)
    }

    /**
     * Batch call whose result list wraps checklist items in LocalGraphUuidItem, the same wrapper
     * type as the input list.
     */
    @Throws(Exception::class)
    fun getChecklistItems(spaceIdList: List<LocalGraphUuidItem<String?>?>, callback: GraphPrivateApi.Callback<List<LocalGraphUuidItem<List<OutlookTaskCheckListItem?>?>?>?>) {
        mGraphPrivateApi.getChecklistItems(spaceIdList, callback)
    }

    /**
     * Delegates to getSecondExtensionItems, returning OutlookExtensionReminder2 values in the same
     * wrapper as the input.
     */
    @Throws(Exception::class)
    fun getSecondExtension(spaceIdList: List<LocalGraphUuidItem<String?>?>, callback: GraphPrivateApi.Callback<List<LocalGraphUuidItem<OutlookExtensionReminder2?>?>?>) {
        mGraphPrivateApi.getSecondExtensionItems(spaceIdList, callback)
    }

    @Throws(Exception::class)
    fun getCategoryIconItems(spaceIdList: List<String?>, callback: GraphPrivateApi.Callback<List<GraphUuidItem<Int>?>?>) {
        mGraphPrivateApi.getCategoryIconItems(spaceIdList, callback)
    }

    @Throws(Exception::class)
    fun createSubscription(folderId: String, callback: GraphPrivateApi.Callback<OutlookSubscription?>) {
        mGraphPrivateApi.createSubscription(folderId, callback)
    }

    @Throws(Exception::class)
    fun getProfile(callback: GraphPrivateApi.Callback<String?>) {
        mGraphPrivateApi.getProfile(callback)
    }

    @Throws(Exception::class)
    fun getFavoriteList(folderId: String, callback: GraphPrivateApi.Callback<List<OutlookTask>>) {
        mGraphPrivateApi.getFavoriteList(folderId, callback)
    }

    /**
     * Named insertFolder here but calls addFolder. The callback receives the resulting TaskFolder,
     * which may be null.
     */
    @Throws(Exception::class)
    fun insertFolder(data: SyncItem, callback: GraphPrivateApi.Callback<TaskFolder?>) {
        mGraphPrivateApi.addFolder(data, callback)
    }

    @Throws(Exception::class)
    fun updateFolder(data: SyncItem, callback: GraphPrivateApi.Callback<TaskFolder?>) {
        mGraphPrivateApi.updateFolder(data, callback)
    }

    @Throws(Exception::class)
    fun deleteFolder(task: SyncItem, callback: GraphPrivateApi.Callback<String?>) {
        mGraphPrivateApi.deleteFolder(task, callback)
    }

    /**
     * Calls addTask with the target folder id. Task insert, update and delete all need a folder
     * id, while the folder calls do not.
     */
    @Throws(Exception::class)
    fun insertTask(data: SyncItem, folderId: String, callback: GraphPrivateApi.Callback<OutlookTask?>) {
        mGraphPrivateApi.addTask(data, folderId, callback)
    }

    @Throws(Exception::class)
    fun updateTask(data: SyncItem, folderId: String, callback: GraphPrivateApi.Callback<OutlookTask?>) {
        mGraphPrivateApi.updateTask(data, folderId, callback)
    }

    @Throws(Exception::class)
    fun deleteTask(task: SyncItem, folderId: String, callback: GraphPrivateApi.Callback<String?>) {
        mGraphPrivateApi.deleteTask(task, folderId, callback)
    }

    @Throws(Exception::class)
    fun getSubscription(subscriptionId: String, callback: GraphPrivateApi.Callback<OutlookSubscription?>) {
        mGraphPrivateApi.getSubscription(subscriptionId, callback)
    }

    @Throws(Exception::class)
    fun renewSubscription(folderId: String, subscriptionId: String, callback: GraphPrivateApi.Callback<OutlookSubscription?>) {
        mGraphPrivateApi.renewSubscription(folderId, subscriptionId, callback)
    }

    /**
     * Forwards to the interface's clearAllSubscriptionForTest, which its own comment restricts to
     * testing.
     */
    @Throws(Exception::class)
    fun clearAllSubscriptionForTest(callback: GraphPrivateApi.Callback<String?>) {
        mGraphPrivateApi.clearAllSubscriptionForTest(callback)
    }
}
