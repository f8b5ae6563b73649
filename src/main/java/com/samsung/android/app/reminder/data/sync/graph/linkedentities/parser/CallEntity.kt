/*
 * Converts a call card (cardType 4 on cardData) to and from a LinkedEntity that carries a tel:
 * URL. Export pulls the URL out of the intent string stored in data3. Import rebuilds that intent
 * from the URL, so a URL exported from data3 comes back into data3. Import creates a new card when
 * the reminder has none of type 4.
 */
package com.samsung.android.app.reminder.data.sync.graph.linkedentities.parser

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import com.samsung.android.app.reminder.data.sync.graph.linkedentities.LinkedEntity
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.Reminder

import java.net.URISyntaxException

class CallEntity : LinkedEntityParser {
    override fun parseToLinkedEntity(context: Context, linkedEntityList: MutableList<LinkedEntity>, reminder: Reminder) {
        val cardData = reminder.cardData
        // Deleted cards and cards of other types produce no entity.
        if (cardData == null || cardData.isDeleted || cardData.cardType != 4) {
            return
        }
        val linkedEntity = LinkedEntity()
        try {
            // data3 holds a serialized Intent whose data URI is the phone URL. A card whose intent
            // has no data adds no entity.
            val uri = Intent.parseUri(cardData.data3, 1).getData()
            if (uri == null) {
                GraphLogger.e("CallEntity", "Phone Call Url doesn't exist")
                return
            }
            val phoneCallUrl = uri.toString()
            // Only the URL's length is logged, not the number itself.
            GraphLogger.secI("CallEntity", "Phone Call Url: " + phoneCallUrl.length)
            linkedEntity.webUrl = phoneCallUrl
            linkedEntity.appName = getAppName(context, R.string.call)
            linkedEntity.displayName = cardData.data2
            linkedEntity.externalId = "com.samsung.android.app.reminder:card/0"
            linkedEntity.id = cardData.graphLinkedResourceId
            linkedEntityList.add(linkedEntity)
        } catch (e: URISyntaxException) {
            GraphLogger.e("CallEntity", "Fail to parse uri: ")
        }
    }

    override fun parseToReminder(linkedEntity: LinkedEntity, reminder: Reminder) {
        val webUrl = linkedEntity.webUrl
        var newCardData: CardData
        val cardData = reminder.cardData
        // Only non-empty URLs that start with "tel:" are imported. Any other webUrl leaves the
        // reminder untouched.
        if (!(webUrl == null || TextUtils.isEmpty(webUrl)) && webUrl.startsWith("tel:")) {
            if (cardData == null || cardData.cardType != 4) {
                newCardData = CardData()
            } else {
                newCardData = cardData.copy()
            }
            newCardData.reminderUuid = reminder.uuid
            newCardData.cardType = 4
            // For webUrl "tel:12345", data1 becomes "12345".
            newCardData.data1 = webUrl.substring("tel:".length)
            newCardData.data2 = linkedEntity.displayName
            val intent = Intent(Intent.ACTION_DIAL)
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.setData(Uri.parse(webUrl))
            // The dial intent is stored as a string, which parseToLinkedEntity later parses back
            // to read its data URI.
            newCardData.data3 = intent.toUri(Intent.URI_INTENT_SCHEME)
            newCardData.graphExternalId = linkedEntity.externalId
            newCardData.graphLinkedResourceId = linkedEntity.id
            if (!CardData.isEqual(cardData, newCardData)) {
                reminder.setCardData(newCardData)
            }
        }
    }

    companion object {
        private val TAG: String = "CallEntity"
    }
}
