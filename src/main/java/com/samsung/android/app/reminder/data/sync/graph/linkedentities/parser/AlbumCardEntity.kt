/*
 * Converts an album card (cardType 2 on the reminder's cardData) to and from a LinkedEntity.
 * Export builds an entity with a prefixed app name and the fixed card/2 external id. Import only
 * writes the entity's graph ids back onto a copy of the existing card.
 */
package com.samsung.android.app.reminder.data.sync.graph.linkedentities.parser

import android.content.Context

import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.data.sync.graph.linkedentities.LinkedEntity
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.Reminder

class AlbumCardEntity : LinkedEntityParser {
    override fun parseToLinkedEntity(context: Context, linkedEntityList: MutableList<LinkedEntity>, reminder: Reminder) {
        val cardData = reminder.cardData
        // Deleted cards and cards of any other type add no entity.
        if (cardData != null && !cardData.isDeleted && cardData.cardType == 2) {
            val linkedEntity = LinkedEntity()
            linkedEntity.appName = getAppName(context, R.string.album)
            // For data1 "Trip" and data2 "Beach", the display name is "Trip/Beach".
            linkedEntity.displayName = cardData.data1 + "/" + cardData.data2
            linkedEntity.externalId = "com.samsung.android.app.reminder:card/2"
            linkedEntity.id = cardData.graphLinkedResourceId
            linkedEntityList.add(linkedEntity)
        }
    }

    override fun parseToReminder(linkedEntity: LinkedEntity, reminder: Reminder) {
        val cardData = reminder.cardData
        if (cardData == null || cardData.cardType != 2) {
            return
        }
        // The copy is compared with the original, so setCardData runs only when a graph id
        // actually changed.
        val newCardData = cardData.copy()
        newCardData.graphExternalId = linkedEntity.externalId
        newCardData.graphLinkedResourceId = linkedEntity.id
        if (!CardData.isEqual(cardData, newCardData)) {
            reminder.setCardData(newCardData)
        }
    }
}
