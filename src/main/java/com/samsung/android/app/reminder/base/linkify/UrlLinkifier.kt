/*
 * Provides Linkify-based link detection. linkify marks up a TextView in place and then styles it.
 * extractEntities runs the same detection on a copy of a string and returns only the http and
 * https URLs it finds.
 */
package com.samsung.android.app.reminder.base.linkify

import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.text.util.Linkify
import android.widget.TextView
import java.util.Collections

class UrlLinkifier : EntityLinkifier {
    override fun linkify(
        textView: TextView,
        linkifyStyleCommon: LinkifyCallback,
    ) {
        // Linkify mask: EMAIL_ADDRESSES | MAP_ADDRESSES plus extra bits 0x6000
        Linkify.addLinks(textView, 24586)
        linkifyStyleCommon.applyLinkStyle(textView)
    }

    override fun extractEntities(str: String?): List<String?> {
        var spannable: SpannableStringBuilder? = null
        val arrayList = mutableListOf<String?>()
        // An empty string skips detection and yields an empty list.
        if (str?.length != 0) {
            spannable = SpannableStringBuilder(str)
            // Linkify mask: EMAIL_ADDRESSES | MAP_ADDRESSES plus extra bits 0x6000
            Linkify.addLinks(spannable, 24586)
            val uRLSpanArr: Array<URLSpan> = spannable.getSpans(0, spannable.length, URLSpan::class.java)
            if (uRLSpanArr != null) {
                for (span in uRLSpanArr) {
                    // A tel: link is removed when fewer than seven characters follow the prefix;
                    // for example, tel:12345 has five and is dropped.
                    if (span.url.startsWith("tel:") && span.url.substring(span.url.indexOf("tel:") + 4).length < 7) {
                        spannable.removeSpan(span)
                    }
                }
            }
        }
        if (spannable != null) {
            val urlSpans =
                spannable.getSpans(
                    0,
                    spannable.length,
                    URLSpan::class.java
                ) ?: return Collections.emptyList()
            for (span in urlSpans) {
                // Only web links are returned; any other span left after filtering is ignored.
                if (span.url.startsWith("http://") || span.url.startsWith("https://")) {
                    arrayList.add(span.url)
                }
            }
        }
        return arrayList
    }
}
