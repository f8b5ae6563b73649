/*
 * Converts a radio card (cardType 6 on cardData) to and from a LinkedEntity. Export joins the
 * frequency in data1 and the channel name in data2 into the display name. Import only writes the
 * entity's graph ids onto a copy of the card.
 */
package com.samsung.android.app.reminder.data.sync.graph.linkedentities.parser

import android.content.Context

import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.data.sync.graph.linkedentities.LinkedEntity
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.Reminder

class RadioCardEntity : LinkedEntityParser {
    override fun parseToLinkedEntity(context: Context, linkedEntityList: MutableList<LinkedEntity>, reminder: Reminder) {
        val cardData = reminder.cardData
        if (cardData != null && !cardData.isDeleted && cardData.cardType == 6) {
            val linkedEntity = LinkedEntity()
            linkedEntity.appName = getAppName(context, R.string.radio)
            val frequency = cardData.data1
            var displayName = ""
            // Null and empty values both count as missing.
            if (!(frequency == null || frequency.length == 0)) {
                displayName = frequency
            }
            val fm_channel_name = cardData.data2
            if (!(fm_channel_name == null || fm_channel_name.length == 0)) {
                // The separator is added only when a frequency is already present. "98.1" with
                // "Jazz" gives "98.1/Jazz", a channel alone gives "Jazz", and a frequency alone
                // gives "98.1".
                if (!(frequency == null || frequency.length == 0)) {
                    displayName = StringBuilder().append(displayName).append("/").toString()
                }
                displayName = StringBuilder().append(displayName).append(fm_channel_name).toString()
            }
            linkedEntity.displayName = displayName
            linkedEntity.externalId = "com.samsung.android.app.reminder:card/5"
            linkedEntity.id = cardData.graphLinkedResourceId
            linkedEntityList.add(linkedEntity)
        }
    }

    override fun parseToReminder(linkedEntity: LinkedEntity, reminder: Reminder) {
        val cardData = reminder.cardData
        if (cardData != null && cardData.cardType == 6) {
            val newCardData = cardData.copy()
            newCardData.graphExternalId = linkedEntity.externalId
            newCardData.graphLinkedResourceId = linkedEntity.id
            // The card is replaced only when a graph id differs. Deleted cards are not skipped
            // here.
            if (!CardData.isEqual(cardData, newCardData)) {
                reminder.setCardData(newCardData)
            }
        }
    }
}
