/*
 * Turns extracted entities into clickable URLSpans on a TextView, but only while the view still
 * shows the text they were found in. Each entity gets a URL by its type and is checked against the
 * text in its range. Then the spanned text, the shared movement handler and the optional link
 * style are applied.
 */
package com.samsung.android.app.reminder.base.linkify

import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.widget.TextView
import com.samsung.android.sdk.scs.ai.text.entity.BasicEntityExtractor.EntityType
import com.samsung.android.sdk.scs.ai.text.entity.EntityModel

internal fun BdcLinkify.applyLinksBlock(
    textView: TextView,
    text: String,
    entities: List<EntityModel>,
    linkifyStyleCommon: LinkifyCallback?,
) {
    // A mismatch means the text changed after extraction, so the stale offsets are dropped and
    // nothing is applied.
    if (text == textView.text.toString()) {
        val spannableStringBuilder = SpannableStringBuilder(textView.text)
        for (entity in entities) {
            val type = entity.type
            val generateUrl =
                when (type) {
                    EntityType.URL -> BdcLinkify.entityUrl(entity)
                    EntityType.PHONE_NUMBER -> "tel:${entity.text}"
                    EntityType.EMAIL_ADDRESS -> "mailto:${entity.text}"
                    else -> entity.text
                }
            // Offsets are clamped to the builder's bounds; for example, start -2 and end 50 on 40
            // characters give the range 0 to 40.
            val max = Math.max(0, entity.start)
            val min = Math.min(spannableStringBuilder.length, entity.end)
            val substring = spannableStringBuilder.subSequence(max, min).toString()
            val equals: Boolean =
                if (entity.type == EntityType.PHONE_NUMBER) {
                    // Phone numbers compare digits only, so "(555) 123" in the text matches an
                    // entity text of "555-123".
                    substring.replace(Regex("[^0-9]"), "") == entity.text.replace(Regex("[^0-9]"), "")
                } else {
                    substring == entity.text
                }
            if (equals) {
                spannableStringBuilder.setSpan(URLSpan(generateUrl), max, min, 33)
            }
        }
        if (movementEnabled && entities.isNotEmpty()) {
            if (LinkMovementHandler.instance == null) {
                LinkMovementHandler.instance = LinkMovementHandler()
            }
            textView.movementMethod = LinkMovementHandler.instance
        }
        textView.text = spannableStringBuilder
        linkifyStyleCommon?.applyLinkStyle(textView)
    }
}
