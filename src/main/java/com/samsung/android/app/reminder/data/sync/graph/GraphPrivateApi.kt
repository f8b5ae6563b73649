/*
 * Declares the asynchronous Graph operations the sync code uses for task folders, tasks, checklist
 * items, extensions, category icons, profile and change subscriptions. Every operation reports
 * through a callback instead of a return value. Every operation except setAccessToken is declared
 * to throw Exception.
 */
package com.samsung.android.app.reminder.data.sync.graph

import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookExtensionReminder2
import reminder.sync.SyncItem

interface GraphPrivateApi {
    /**
     * Callback is contravariant in T, so a Callback<Any?> can serve any operation. The extra
     * parameter carries an optional string alongside the response.
     */
    interface Callback<in T> {
        fun completed(response: T, extra: String?)
    }

    /**
     * Being a fun interface, it can be written as a lambda; unlike Callback, it returns a value of
     * type V to the implementation.
     */
    fun interface CallbackWithReturn<in T, V> {
        fun completed(response: T, extra: String?): V?
    }

    @Throws(Exception::class)
    fun getCategoryIconItems(spaceIdList: List<String?>, callback: Callback<List<GraphUuidItem<Int>?>?>)

    fun setAccessToken(accessToken: String)

    /**
     * Use to fetch all Task folder lists.
     */
    @Throws(Exception::class)
    fun getDeltaTaskFolderList(deltaUrl: String, callback: Callback<List<TaskFolder>>)

    /**
     * Use to fetch all Tasks in the specified Task folder.
     */
    @Throws(Exception::class)
    fun getDeltaTaskList(folderId: String, deltaUrl: String, callback: Callback<List<OutlookTask>>)

    /**
     * Paged form of getDeltaTaskList. pagingCallback receives lists of tasks and returns a
     * Boolean, while callback receives a single Boolean.
     */
    @Throws(Exception::class)
    fun getDeltaTaskListPaging(folderId: String, deltaUrl: String, callback: Callback<Boolean>,
                               pagingCallback: CallbackWithReturn<List<OutlookTask>, Boolean>)

    /**
     * Use to fetch all Favorite Tasks.
     */
    @Throws(Exception::class)
    fun getFavoriteList(folderId: String, callback: Callback<List<OutlookTask>>)

    /**
     * Use to fetch second extension data of all items provided in the input list.
     */
    @Throws(Exception::class)
    fun getSecondExtensionItems(spaceIdList: List<LocalGraphUuidItem<String?>?>?, callback: Callback<List<LocalGraphUuidItem<OutlookExtensionReminder2?>?>?>)

    /**
     * As with getSecondExtensionItems, the input list itself may be null, and the results keep the
     * LocalGraphUuidItem wrapper.
     */
    @Throws(Exception::class)
    fun getChecklistItems(spaceIdList: List<LocalGraphUuidItem<String?>?>?,
                          callback: Callback<List<LocalGraphUuidItem<List<OutlookTaskCheckListItem?>?>?>?>)

    @Throws(Exception::class)
    fun createSubscription(folderId: String, callback: Callback<OutlookSubscription?>)

    @Throws(Exception::class)
    fun getProfile(callback: Callback<String?>)

    @Throws(Exception::class)
    fun addFolder(data: SyncItem, callback: Callback<TaskFolder?>)

    @Throws(Exception::class)
    fun updateFolder(data: SyncItem, callback: Callback<TaskFolder?>)

    @Throws(Exception::class)
    fun deleteFolder(data: SyncItem, callback: Callback<String?>)

    @Throws(Exception::class)
    fun addTask(data: SyncItem, folderId: String, callback: Callback<OutlookTask?>)

    @Throws(Exception::class)
    fun updateTask(data: SyncItem, folderId: String, callback: Callback<OutlookTask?>)

    @Throws(Exception::class)
    fun deleteTask(data: SyncItem, folderId: String, callback: Callback<String?>)

    /**
     * Unpaged fetch whose result list may be null; getTaskListByPaging below is its paged form.
     */
    @Throws(Exception::class)
    fun getTaskList(folderId: String, callback: Callback<List<OutlookTask>?>)

    @Throws(Exception::class)
    fun getTaskListByPaging(folderId: String, callback: Callback<Boolean>,
                            pagingCallback: CallbackWithReturn<List<OutlookTask>, Boolean>)

    @Throws(Exception::class)
    fun getSubscription(subscriptionId: String, callback: Callback<OutlookSubscription?>)

    @Throws(Exception::class)
    fun renewSubscription(folderId: String, subscriptionId: String, callback: Callback<OutlookSubscription?>)

    /* Strictly for testing and should not be used in production code */
    @Throws(Exception::class)
    fun clearAllSubscriptionForTest(callback: Callback<String?>)
}
