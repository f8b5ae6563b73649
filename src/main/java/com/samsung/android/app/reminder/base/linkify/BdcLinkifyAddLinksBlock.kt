/*
 * Finds URLs, phone numbers and email addresses in a TextView's text with the entity extractor.
 * Any matches are handed to applyLinksBlock on the main dispatcher; with no matches, nothing is
 * done.
 */
package com.samsung.android.app.reminder.base.linkify

import android.widget.TextView
import kotlinx.coroutines.launch
import com.samsung.android.sdk.scs.ai.text.entity.BasicEntityExtractor.EntityType

internal fun BdcLinkify.addLinksBlock(textView: TextView, linkifyStyleCommon: LinkifyCallback?) {
    val str = textView.text.toString()
    val set =
        hashSetOf(
            EntityType.URL,
            EntityType.PHONE_NUMBER,
            EntityType.EMAIL_ADDRESS
        )
    // Extraction runs on the calling thread, and str is passed along so applyLinksBlock can detect
    // a text change in between.
    val entities = entityExtractor.extract(str, languageCode, regionCode, set, System.currentTimeMillis())
    if (entities.isNotEmpty()) {
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main).launch(kotlin.coroutines.EmptyCoroutineContext, kotlinx.coroutines.CoroutineStart.DEFAULT, {
                val item = entities
                applyLinksBlock(textView, str, item, linkifyStyleCommon)
            })
    }
}
