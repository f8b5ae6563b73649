/*
 * Builds the sync JSON for a Reminder by passing it through a fixed chain of ReminderJsonBuilder
 * compose steps. It then copies three results from the builder into read-only properties: the
 * JSON, the attachments needing update and the rename map. Construction is declared to throw
 * ScspException.
 */
package com.samsung.android.app.reminder.data.sync.core.model

import android.content.Context
import app.log2.AppLogger
import com.google.gson.JsonObject
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.scsp.framework.core.ScspException

class LocalReminderModelE2EE @Throws(ScspException::class) constructor(context: Context, reminder: Reminder) : LocalModel {

    override val json: JsonObject
    override val needUpdateAttachedFileList: List<AttachedFile> // only for reminder
    override val needChangeNameMap: Map<String, String> // only for reminder
    override val localUuid: String // record id in reminder local db

    init {
        AppLogger.logInfo(
            TAG,
            "local uuid ${reminder.uuid}" + "cloud uuid ${reminder.cloudUuid}"
        )
        val jsonBuilder = ReminderJsonBuilder(context)

        // Each compose call returns the builder, so this chain adds the sections in turn:
        // reminder, contents, alarm, dates, card, web card and attachments. The getters below read
        // the builder's results, so they must run after the chain.
        jsonBuilder.composeReminderJson(reminder)
            .composeContentsJson(reminder.contents, reminder.modifiedTime)
            .composeAlarmJson(reminder)
            .composeDatesJson(reminder)
            .composeCardDataJson(reminder.cardData)
            .composeWebCardDataJson(reminder.webCardData)
            .composeAttachedFileJson(reminder.attachedFileList)

        json = jsonBuilder.getJson()
        needUpdateAttachedFileList = jsonBuilder.getNeedUpdateAttachedFileList()
        needChangeNameMap = jsonBuilder.getNeedChangeNameMap()
        localUuid = reminder.uuid
    }

    companion object {

        private const val TAG = "Sync-LocalReminderModelE2EE"
    }
}
