/*
 * Packs a reminder's card data into a Base64 string of "'|key|'value" fields for the extension's
 * appCard, and unpacks such a string into a new CardData. Encoding writes fixed keys in a fixed
 * order. Decoding splits on "'|" and then on "|'", keeps only two-part pieces and passes each to
 * applyCardField. That method sets the matching CardData field and appends the pair to a log
 * string. Absent or deleted cards, and some card types, are sent as an empty appCard, which
 * decoding skips.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension.parser

import android.text.TextUtils
import android.util.Base64
import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookExtensionReminder
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.Reminder
import java.util.Arrays

class AppCardParser : ExtensionParser {
    companion object {
        private const val TAG = "AppCardParser"

        @JvmStatic
        fun splitFields(text: String): Array<String> {
            return text.split("'|").toTypedArray()
        }

        fun isKeyValuePair(keyValue: Array<String>): Boolean {
            // Exactly two parts are required. "key|'" splits into the key and an empty value,
            // which still counts, while a value that itself holds "|'" gives three parts and is
            // dropped.
            return keyValue.size == 2
        }

        /** One key/value pair of the card text, applied as applyCardField does (SyncItemQuery's kind 0). */
        fun appendFields(builder: StringBuilder, data: CardData, keyValue: Array<String>) = applyCardField(builder, data, keyValue)

        /**
         * Every pair is appended to the log, but keys not listed below change nothing.
         */
        private fun applyCardField(builder: StringBuilder, data: CardData, keyValue: Array<String>) {
            val key = keyValue[0]
            val value = keyValue[1]
            builder.append("(").append(key).append(":").append(value)
            builder.append(")")
            // Only app_card_type is parsed as a number. A non-numeric or empty value is logged and
            // leaves cardType as it was.
            try {
                when (key) {
                    "app_card_type" -> data.cardType = value.toInt()
                    "app_card_content_intent" -> data.data3 = value
                    "app_card_primary_text" -> data.data1 = value
                    "app_card_secondary_text" -> data.data2 = value
                    "app_card_thumbnail_info" -> data.thumbnailForGraph = value
                    "app_card_thumbnail_name" -> data.data4 = value
                }
            } catch (exception: NumberFormatException) {
                GraphLogger.e(TAG, "Error on app card parser [$key]: $exception")
            }
        }
    }

    override fun parseToExtension(extension: OutlookExtensionReminder, reminder: Reminder) {
        val cardData = reminder.cardData
        // Zero bytes encode to an empty appCard, which parseToModel treats as no card and returns
        // on.
        if (cardData == null || cardData.isDeleted) {
            val data = "".toByteArray(Charsets.UTF_8)
            extension.appCard = Base64.encodeToString(data, Base64.NO_WRAP)
            return
        }
        // Types 0 and 7 are sent exactly like an absent card.
        when (val cardType = cardData.cardType) {
            0,
            7 -> {
                val data = "".toByteArray(Charsets.UTF_8)
                extension.appCard = Base64.encodeToString(data, Base64.NO_WRAP)
                return
            }
            else -> {
                // Every key is written even when its value is empty. A type 2 card with only a
                // primary text "Hi" becomes
                // "'|app_card_type|'2'|app_card_content_intent|''|app_card_primary_text|'Hi'|app_card_secondary_text|''|app_card_thumbnail_name|''|app_card_thumbnail_info|'"
                // before Base64.
                val builder = StringBuilder("'|app_card_type|'")
                    .append(cardType)
                    .append("'|app_card_content_intent|'")
                if (!TextUtils.isEmpty(cardData.data3)) {
                    builder.append(cardData.data3)
                }
                builder.append("'|app_card_primary_text|'")
                if (!TextUtils.isEmpty(cardData.data1)) {
                    builder.append(cardData.data1)
                }
                builder.append("'|app_card_secondary_text|'")
                if (!TextUtils.isEmpty(cardData.data2)) {
                    builder.append(cardData.data2)
                }
                builder.append("'|app_card_thumbnail_name|'")
                if (!TextUtils.isEmpty(cardData.data4)) {
                    builder.append(cardData.data4)
                }
                builder.append("'|app_card_thumbnail_info|'")
                val thumbnailInfo = cardData.thumbnailForGraph
                if (TextUtils.isEmpty(thumbnailInfo)) {
                    GraphLogger.secI(TAG, "Encode AppCard without Thumbnail")
                } else {
                    GraphLogger.secI(TAG, "Encode AppCard with Thumbnail")
                    builder.append(thumbnailInfo)
                }
                val cardString = builder.toString()
                extension.appCard = Base64.encodeToString(cardString.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
            }
        }
    }

    override fun parseToModel(extension: OutlookExtensionReminder, reminder: Reminder) {
        val extensionCard = extension.appCard
        // A null or empty appCard leaves the reminder's existing cardData untouched.
        if (extensionCard.isNullOrEmpty()) {
            return
        }

        // The new card has id -1 and carries this reminder's uuid. It replaces reminder.cardData
        // whatever fields decode, even none.
        val data = CardData().apply {
            id = -1
            reminderUuid = reminder.uuid
        }

        // The pattern is a literal backslash followed by n, not a newline character, and each such
        // pair is removed before decoding.
        val extensionCardValid = if (extensionCard.contains("\\n")) {
            extensionCard.replace("\\n", "")
        } else {
            extensionCard
        }
        // Android's Base64.decode throws IllegalArgumentException on bad input, and nothing here
        // catches it.
        val decodedText = Base64.decode(extensionCardValid, Base64.NO_WRAP)
        val cardString = String(decodedText, Charsets.UTF_8)
        val queryBuilder = StringBuilder("[ExtensionParser] Decode AppCard: ")
        val outlookCardKeyValueList = splitFields(cardString)
        // Decoding the example above sets cardType 2 and data1 "Hi", and sets data2, data3, data4
        // and thumbnailForGraph to "", because empty values still form two-part pairs.
        Arrays.stream(outlookCardKeyValueList)
            .map { text: String -> text.split("|'").toTypedArray() }
            .filter { keyValue: Array<String> -> isKeyValuePair(keyValue) }
            .forEach { keyValue: Array<String> -> applyCardField(queryBuilder, data, keyValue) }

        GraphLogger.i(TAG, queryBuilder.toString())
        reminder.cardData = data
    }
}
