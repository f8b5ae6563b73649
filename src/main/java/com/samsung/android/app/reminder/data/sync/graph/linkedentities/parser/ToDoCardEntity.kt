package com.samsung.android.app.reminder.data.sync.graph.linkedentities.parser

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import com.samsung.android.app.reminder.data.sync.graph.linkedentities.LinkedEntity
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.Reminder

import java.net.URISyntaxException

class ToDoCardEntity : LinkedEntityParser {
    /**
     * Returns null, but this class never calls it. The entity's appName comes from data1 instead.
     */
    override fun getAppName(context: Context, appNameResId: Int): String? {
        return null
    }

    override fun parseToLinkedEntity(context: Context, linkedEntityList: MutableList<LinkedEntity>, reminder: Reminder) {
        val cardData = reminder.toDoCardData
        if (cardData == null || cardData.isDeleted || cardData.cardType != 8) {
            GraphLogger.i("ToDoCardEntity", "ToDo Card doesn't exist")
            return
        }
        val linkedEntity = LinkedEntity()
        try {
            // A data3 intent without a data URI still yields an entity, only with a null webUrl. A
            // malformed data3 adds no entity.
            val uri = Intent.parseUri(cardData.data3, 1).getData()
            if (uri == null) {
                GraphLogger.e("ToDoCardEntity", "Web Card Url doesn't exist")
                linkedEntity.webUrl = null
            } else {
                linkedEntity.webUrl = uri.toString()
            }
            linkedEntity.appName = cardData.data1
            linkedEntity.displayName = cardData.data2
            // The stored external id is passed back unchanged rather than a fixed card/N value.
            linkedEntity.externalId = cardData.graphExternalId
            linkedEntity.id = cardData.graphLinkedResourceId
            linkedEntityList.add(linkedEntity)
        } catch (e: URISyntaxException) {
            GraphLogger.e("ToDoCardEntity", "Fail to parse uri")
        }
    }

    override fun parseToReminder(linkedEntity: LinkedEntity, reminder: Reminder) {
        var newCardData: CardData
        val cardData = reminder.toDoCardData
        if (cardData == null || cardData.cardType != 8) {
            newCardData = CardData()
        } else {
            newCardData = cardData.copy()
        }
        newCardData.reminderUuid = reminder.uuid
        newCardData.cardType = 8
        newCardData.data1 = linkedEntity.appName
        newCardData.data2 = linkedEntity.displayName
        val webUrl = linkedEntity.webUrl
        // An empty or null webUrl leaves data3 as it was copied from the existing card.
        if (!(webUrl == null || webUrl.length == 0)) {
            // The URL is wrapped in an ACTION_VIEW intent string, the form that
            // parseToLinkedEntity reads back from data3.
            newCardData.data3 = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)).toUri(Intent.URI_INTENT_SCHEME)
        }
        newCardData.graphExternalId = linkedEntity.externalId
        newCardData.graphLinkedResourceId = linkedEntity.id
        if (!CardData.isEqual(reminder.cardData, newCardData)) {
            reminder.toDoCardData = newCardData
        }
    }

    companion object {
        private val TAG: String = "ToDoCardEntity"
    }
}
