/*
 * Converts a message card (cardType 3 on cardData) to and from a LinkedEntity whose display name
 * is data1. Import changes only the two graph ids. Unlike the other card converters, it keeps them
 * only when the entity carries the card/3 external id.
 */
package com.samsung.android.app.reminder.data.sync.graph.linkedentities.parser

import android.content.Context

import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.data.sync.graph.linkedentities.LinkedEntity
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.Reminder

class MessageCardEntity : LinkedEntityParser {
    override fun parseToLinkedEntity(context: Context, linkedEntityList: MutableList<LinkedEntity>, reminder: Reminder) {
        val cardData = reminder.cardData
        // Deleted cards produce no entity.
        if (cardData != null && !cardData.isDeleted && cardData.cardType == 3) {
            val linkedEntity = LinkedEntity()
            linkedEntity.appName = getAppName(context, R.string.message2)
            linkedEntity.displayName = cardData.data1
            linkedEntity.externalId = "com.samsung.android.app.reminder:card/3"
            linkedEntity.id = cardData.graphLinkedResourceId
            linkedEntityList.add(linkedEntity)
        }
    }

    override fun parseToReminder(linkedEntity: LinkedEntity, reminder: Reminder) {
        val cardData = reminder.cardData
        if (cardData == null || cardData.cardType != 3) {
            return
        }
        val newCardData = cardData.copy()
        // Any other external id, including null, clears both graph ids on the card copy, which
        // unlinks it.
        if ("com.samsung.android.app.reminder:card/3".equals(linkedEntity.externalId)) {
            newCardData.graphExternalId = linkedEntity.externalId
            newCardData.graphLinkedResourceId = linkedEntity.id
        } else {
            newCardData.graphExternalId = null
            newCardData.graphLinkedResourceId = null
        }
        // setCardData runs only when the ids actually changed.
        if (!CardData.isEqual(cardData, newCardData)) {
            reminder.setCardData(newCardData)
        }
    }
}
