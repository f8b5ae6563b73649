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
     * Returns null so the to-do entity's app name comes from the card's data1 rather than a
     * resource.
     */
    override fun getAppName(context: Context, appNameResId: Int): String? {
        return null
    }

    override fun parseToLinkedEntity(context: Context, linkedEntityList: MutableList<LinkedEntity>, reminder: Reminder) {
        val cardData = reminder.toDoCardData
        if (cardData == null || cardData.isDeleted || cardData.getCardType() != 8) {
            GraphLogger.i("ToDoCardEntity", "ToDo Card doesn't exist")
            return
        }
        val linkedEntity = LinkedEntity()
        try {
            val uri = Intent.parseUri(cardData.getData3(), 1).getData()
            // A missing intent data part still syncs the entity, with no web URL.
            if (uri == null) {
                GraphLogger.e("ToDoCardEntity", "Web Card Url doesn't exist")
                linkedEntity.setWebUrl(null)
            } else {
                linkedEntity.setWebUrl(uri.toString())
            }
            linkedEntity.setAppName(cardData.getData1())
            linkedEntity.setDisplayName(cardData.getData2())
            // Echoes the stored external id, so foreign ids survive a round trip.
            linkedEntity.setExternalId(cardData.getGraphExternalId())
            linkedEntity.setId(cardData.getGraphLinkedResourceId())
            linkedEntityList.add(linkedEntity)
        } catch (e: URISyntaxException) {
            GraphLogger.e("ToDoCardEntity", "Fail to parse uri")
        }
    }

    override fun parseToReminder(linkedEntity: LinkedEntity, reminder: Reminder) {
        var newCardData: CardData
        val cardData = reminder.toDoCardData
        // A to-do card is created when absent or of another type.
        if (cardData == null || cardData.getCardType() != 8) {
            newCardData = CardData()
        } else {
            newCardData = cardData.copy()
        }
        newCardData.setReminderUuid(reminder.getUuid())
        newCardData.setCardType(8)
        newCardData.setData1(linkedEntity.getAppName())
        newCardData.setData2(linkedEntity.getDisplayName())
        val webUrl = linkedEntity.getWebUrl()
        // An empty URL leaves an existing data3 as it was.
        if (!(webUrl == null || webUrl.length == 0)) {
            newCardData.setData3(Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)).toUri(1))
        }
        newCardData.setGraphExternalId(linkedEntity.getExternalId())
        newCardData.setGraphLinkedResourceId(linkedEntity.getId())
        if (!CardData.isEqual(reminder.cardData, newCardData)) {
            reminder.toDoCardData = newCardData
        }
    }

    companion object {
        private val TAG: String = "ToDoCardEntity"
    }
}
