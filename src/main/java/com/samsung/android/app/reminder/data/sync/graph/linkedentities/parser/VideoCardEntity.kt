/*
 * Converts a video card (cardType 1 on cardData) to and from a LinkedEntity whose display name is
 * the title in data1. Export tags it with the card/6 external id, which buildParser maps back to
 * this class. Import only writes the graph ids onto a copy of the card.
 */
package com.samsung.android.app.reminder.data.sync.graph.linkedentities.parser

import android.content.Context

import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.data.sync.graph.linkedentities.LinkedEntity
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.Reminder

class VideoCardEntity : LinkedEntityParser {
    override fun parseToLinkedEntity(context: Context, linkedEntityList: MutableList<LinkedEntity>, reminder: Reminder) {
        val cardData = reminder.cardData
        if (cardData != null && !cardData.isDeleted && cardData.cardType == 1) {
            val linkedEntity = LinkedEntity()
            linkedEntity.appName = getAppName(context, R.string.video)
            val titleText = cardData.data1
            var displayName = ""
            // A null title becomes "", so displayName is never null.
            if (!(titleText == null || titleText.length == 0)) {
                displayName = titleText
            }
            linkedEntity.displayName = displayName
            linkedEntity.externalId = "com.samsung.android.app.reminder:card/6"
            linkedEntity.id = cardData.graphLinkedResourceId
            linkedEntityList.add(linkedEntity)
        }
    }

    override fun parseToReminder(linkedEntity: LinkedEntity, reminder: Reminder) {
        val cardData = reminder.cardData
        if (cardData != null && cardData.cardType == 1) {
            val newCardData = cardData.copy()
            newCardData.graphExternalId = linkedEntity.externalId
            newCardData.graphLinkedResourceId = linkedEntity.id
            // The card is replaced only when a graph id changed. Deleted cards are still updated
            // on import.
            if (!CardData.isEqual(cardData, newCardData)) {
                reminder.setCardData(newCardData)
            }
        }
    }
}
