package com.samsung.android.app.reminder.data.sync.graph.linkedentities.parser

import android.content.Context

import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.data.sync.graph.linkedentities.LinkedEntity
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.Reminder

class MessageCardEntity : LinkedEntityParser {
    override fun parseToLinkedEntity(context: Context, linkedEntityList: MutableList<LinkedEntity>, reminder: Reminder) {
        val cardData = reminder.cardData
        if (cardData != null && !cardData.isDeleted && cardData.getCardType() == 3) {
            val linkedEntity = LinkedEntity()
            linkedEntity.setAppName(getAppName(context, R.string.message2))
            linkedEntity.setDisplayName(cardData.getData1())
            linkedEntity.setExternalId("com.samsung.android.app.reminder:card/3")
            linkedEntity.setId(cardData.getGraphLinkedResourceId())
            linkedEntityList.add(linkedEntity)
        }
    }

    override fun parseToReminder(linkedEntity: LinkedEntity, reminder: Reminder) {
        val cardData = reminder.cardData
        // Only an existing message card is updated.
        if (cardData == null || cardData.getCardType() != 3) {
            return
        }
        val newCardData = cardData.copy()
        // Graph ids are kept only when the entity carries the message external id; any other id
        // clears both, unlike the other card parsers.
        if ("com.samsung.android.app.reminder:card/3".equals(linkedEntity.getExternalId())) {
            newCardData.setGraphExternalId(linkedEntity.getExternalId())
            newCardData.setGraphLinkedResourceId(linkedEntity.getId())
        } else {
            newCardData.setGraphExternalId(null)
            newCardData.setGraphLinkedResourceId(null)
        }
        if (!CardData.isEqual(cardData, newCardData)) {
            reminder.setCardData(newCardData)
        }
    }
}
