/*
 * Converts between a reminder's web card and a LinkedEntity, in both directions.
 * parseToLinkedEntity reads the intent-URI string in the card's data3 and pulls out its data URI.
 * If the card is live and the URL is short enough, it adds one entity holding the URL, the title
 * and the linked-resource id. parseToReminder goes the other way: it checks an entity's URL
 * against the Android web-URL pattern and writes it back as a web card whose data3 is a VIEW
 * intent URI. So data3 always holds an intent URI, while the entity holds the bare URL.
 */
package com.samsung.android.app.reminder.data.sync.graph.linkedentities.parser

import com.samsung.android.app.reminder.R

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Patterns

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import com.samsung.android.app.reminder.data.sync.graph.linkedentities.LinkedEntity
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.Reminder

import java.net.URISyntaxException

class WebUrlEntity : LinkedEntityParser {
    /**
     * Adds at most one entity, and every early return leaves linkedEntityList unchanged.
     */
    override fun parseToLinkedEntity(context: Context, linkedEntityList: MutableList<LinkedEntity>, reminder: Reminder) {
        val cd = reminder.webCardData
        // 7 is the card type of a web card
        if (cd == null || cd.isDeleted || cd.cardType != 7) {
            GraphLogger.w(TAG, "Web Card doesn't exist")
            return
        }

        val entity = LinkedEntity()

        try {
            val uri = Intent.parseUri(cd.data3, Intent.URI_INTENT_SCHEME).data
            if (uri == null) {
                GraphLogger.e(TAG, "Web Card Url doesn't exist")
                return
            }

            val webUrl = uri.toString()
            GraphLogger.secI(TAG, "Web Card Url length: " + webUrl.length)
            // The length is counted on the extracted URL, not on the whole intent string; a
            // 250-character URL passes and a 251-character one is dropped.
            if (webUrl.length > MAX_URL_LENGTH) {
                GraphLogger.w(TAG, "Too long url " + webUrl.length)
                return
            }

            entity.webUrl = webUrl

        } catch (e: URISyntaxException) {
            GraphLogger.e(TAG, "Fail to parse uri")
            return
        }

        entity.appName = context.getString(R.string.res_domain)
        // An empty or null title becomes null rather than an empty string.
        entity.displayName = if (TextUtils.isEmpty(cd.data1)) {
            null
        } else {
            cd.data1
        }
        entity.externalId = "com.samsung.android.app.reminder:card/1"
        entity.id = cd.graphLinkedResourceId

        linkedEntityList.add(entity)
    }

    override fun parseToReminder(linkedEntity: LinkedEntity, reminder: Reminder) {
        val uri = linkedEntity.webUrl
        // An empty URL, or one the pattern rejects, leaves the reminder untouched.
        if (TextUtils.isEmpty(uri) || !Patterns.WEB_URL.matcher(uri).matches()) {
            return
        }

        // Copies the existing web card when there is one, so its other fields survive; otherwise
        // it starts from a fresh CardData.
        val cd = (reminder.webCardData?.copy() ?: CardData()).apply {
            reminderUuid = reminder.uuid
            // 7 is the card type of a web card
            cardType = 7
            data1 = linkedEntity.displayName
            // Wraps the URL in an ACTION_VIEW intent and serialises it with URI_INTENT_SCHEME, the
            // same scheme parseToLinkedEntity uses to read data3 back.
            data3 = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).toUri(Intent.URI_INTENT_SCHEME)
            graphExternalId = linkedEntity.externalId
            graphLinkedResourceId = linkedEntity.id
        }

        if (!CardData.isEqual(reminder.cardData, cd)) {
            reminder.webCardData = cd
        }
    }

    companion object {
        private const val TAG = "WebUrlEntity"
        private const val MAX_URL_LENGTH = 250
    }
}
