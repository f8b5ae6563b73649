/*
 * Converts a notes card (cardType 5 on cardData) to and from a LinkedEntity. Export builds a
 * one-line summary from the first lines of data1 and data2. It names the app without using
 * getAppName. Import only stores the entity's graph ids on a copy of the card.
 */
package com.samsung.android.app.reminder.data.sync.graph.linkedentities.parser

import android.content.Context

import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.data.sync.graph.linkedentities.LinkedEntity
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.Reminder

import feature.FeatureToggles

class NotesCardEntity : LinkedEntityParser {
    override fun parseToLinkedEntity(context: Context, linkedEntityList: MutableList<LinkedEntity>, reminder: Reminder) {
        val cardData = reminder.cardData
        if (cardData != null && !cardData.isDeleted && cardData.cardType == 5) {
            val linkedEntity = LinkedEntity()
            // The toggle picks the label directly, and getAppName is not called, so no prefix is
            // added.
            if (FeatureToggles.sa_manage_connected_account.isEnabled()) {
                linkedEntity.appName = context.getString(R.string.take_a_note)
            } else {
                linkedEntity.appName = context.getString(R.string.notes)
            }
            // Only the first line of title and body is shown
            val title = cardData.data1
            var titleRemovedNewLine = ""
            if (title != null) {
                // A limit of 2 stops at the first newline. Index 0 always exists because split
                // returns at least one element, so a title with no newline is kept whole.
                titleRemovedNewLine = title.split(Regex("\n"), 2)[0]
            }
            val body = cardData.data2
            var bodyRemovedNewLine = ""
            if (body != null) {
                bodyRemovedNewLine = body.split(Regex("\n"), 2)[0]
            }
            // Parts are joined with "/" only when both are non-empty. Title "Buy milk\nand eggs"
            // with body "Fresh only" gives "Buy milk/Fresh only", and both empty gives "".
            val contentText = StringBuilder()
            if (titleRemovedNewLine.isNotEmpty()) {
                contentText.append(titleRemovedNewLine)
            }
            if (bodyRemovedNewLine.isNotEmpty()) {
                if (contentText.isNotEmpty()) {
                    contentText.append("/")
                }
                contentText.append(bodyRemovedNewLine)
            }
            linkedEntity.displayName = contentText.toString()
            linkedEntity.externalId = "com.samsung.android.app.reminder:card/4"
            linkedEntity.id = cardData.graphLinkedResourceId
            linkedEntityList.add(linkedEntity)
        }
    }

    override fun parseToReminder(linkedEntity: LinkedEntity, reminder: Reminder) {
        val cardData = reminder.cardData
        // Unlike export, import does not skip deleted cards.
        if (cardData != null && cardData.cardType == 5) {
            val newCardData = cardData.copy()
            newCardData.graphExternalId = linkedEntity.externalId
            newCardData.graphLinkedResourceId = linkedEntity.id
            if (!CardData.isEqual(cardData, newCardData)) {
                reminder.setCardData(newCardData)
            }
        }
    }
}
