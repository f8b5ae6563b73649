/*
 * Server-side E2EE sync for categories: all behaviour comes from AbstractServerApiE2EE bound to
 * ServerCategoryModel, and its checkGetCategory hook does nothing. ReminderServerApiE2EE uses an
 * instance of it to download single categories.
 */
package com.samsung.android.app.reminder.data.sync.core.adapter

import android.content.Context

import com.samsung.android.app.reminder.data.sync.core.model.ServerCategoryModel
import com.samsung.android.app.reminder.data.sync.core.model.ServerModel
import com.samsung.android.app.reminder.data.sync.pam.PAMManager

import app.kmx.KmxSdkManager

internal class CategoryServerApiE2EE(
    context: Context,
    pamManager: PAMManager,
    appId: String,
    tableName: String,
    cid: String,
    tableVersion: Int,
    timestampColumnName: String,
    kmxE2EEManager: KmxSdkManager
) : AbstractServerApiE2EE(
    context, pamManager, appId, tableName, cid, tableVersion, timestampColumnName,
    kmxE2EEManager, ServerCategoryModel::class.java
) {

    override fun checkGetCategory(serverModel: ServerModel){
    }

}
