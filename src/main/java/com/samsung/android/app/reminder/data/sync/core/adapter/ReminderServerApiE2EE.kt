/*
 * Server-side E2EE sync for reminders, bound to ServerReminderModel, which also drives a
 * CategoryServerApiE2EE. init and connectionClose pass on to that category API after the base
 * call. checkGetCategory uses it to fetch a reminder's category when the client does not list that
 * category as valid.
 */
package com.samsung.android.app.reminder.data.sync.core.adapter

import moneta.parcel.ErrorLogger

import android.content.Context

import com.samsung.android.app.reminder.data.sync.core.model.ServerModel
import com.samsung.android.app.reminder.data.sync.core.model.ServerReminderModel
import com.samsung.android.app.reminder.data.sync.pam.PAMManager

import app.log2.Logger2
import app.kmx.KmxSdkManager

internal class ReminderServerApiE2EE(
    context: Context,
    pamManager: PAMManager,
    appId: String,
    tableName: String,
    cid: String,
    tableVersion: Int,
    timestampColumnName: String,
    kmxE2EEManager: KmxSdkManager,
    private val categoryServerApiE2EE: CategoryServerApiE2EE
) : AbstractServerApiE2EE(
    context, pamManager, appId, tableName, cid, tableVersion, timestampColumnName,
    kmxE2EEManager, ServerReminderModel::class.java
) {

    /**
     * The cast throws ClassCastException for any model that is not a ServerReminderModel. A null
     * or empty category_id is logged and ignored, and a category already in the client's valid
     * list needs nothing. Otherwise a successful single download adds the id to the valid list,
     * and a failed one hands the id to checkDefaultCategory.
     */
    override fun checkGetCategory(serverModel: ServerModel) {
        val categoryId = (serverModel as ServerReminderModel).category_id
        if (categoryId.isNullOrEmpty()) {
            Logger2.logError(TAG, "checkGetCategory category_id is null")
            return
        }

        // check whether the category is valid
        if (client.getLocalValidList().contains(categoryId)) {
            return
        }
        //need to get category
        ErrorLogger.logTagged("checkGetCategory invalid ", categoryId, TAG)
        if (categoryServerApiE2EE.requestSingItemDownloadOnly(categoryId)) {
            client.addLocalValidList(categoryId)
            Logger2.logInfo(TAG, "checkGetCategory download success!")
        } else {
            client.checkDefaultCategory(categoryId)
            Logger2.logError(TAG, "failed $categoryId")
        }

    }

    override fun connectionClose() {
        super.connectionClose()
        categoryServerApiE2EE.connectionClose()
    }

    override fun init(needToCheckPrivacyNotice: Boolean) {
        super.init(needToCheckPrivacyNotice)
        categoryServerApiE2EE.init(needToCheckPrivacyNotice)
    }

    companion object {
        private const val TAG = "Sync-ReminderServerApiE2EE"
    }

}
