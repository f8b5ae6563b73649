/*
 * Builds a WebCardPopupHelper for a web card by finding which link in the reminder's own text the
 * card points to. createPopup cuts a link out of the card's data3. It then asks findMatchingLink
 * to scan the search title and, failing that, each content text in order for a web URL containing
 * that link. The first URL found becomes the helper's link; when none is found the helper gets
 * null, and its showPopupWindow logs an error instead of showing.
 */
package com.samsung.android.app.reminder.ui.common.utils

import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.Reminder
import app.network.ResponseHelper

public object WebCardPopupFactory {
    @JvmStatic
    public fun createPopup(
        parentView: View?,
        reminder: Reminder?,
        cardData: CardData?,
        primaryAction: Runnable?,
        secondaryAction: Runnable?
    ): WebCardPopupHelper {
        var linkToCopy: String? = null
        var link: String? = null
        
        if (cardData != null) {
            val data = cardData.data3
            if (data != null) {
                try {
                    val protocolStart = if (data.startsWith("intent://")) "intent://".length else 0
                    var protocolEnd = data.length
                    val hashIndex = data.indexOf("#", protocolStart)
                    if (hashIndex != -1) {
                        protocolEnd = hashIndex
                    }
                    link = if (protocolStart < protocolEnd) data.substring(protocolStart, protocolEnd) else null
                } catch (e: StringIndexOutOfBoundsException) {
                }
                
                if (link != null) {
                    val searchTitle = reminder?.searchTitle
                    if (searchTitle != null) {
                        linkToCopy = findMatchingLink(searchTitle, link)
                    }
                    
                    // Content texts are tried only when the search title is absent or gave no
                    // match, and the loop stops at the first matching text.
                    if (linkToCopy == null) {
                        val contents = reminder?.contents
                        if (contents != null) {
                            for (content in contents) {
                                val text = content.text
                                if (text != null) {
                                    linkToCopy = findMatchingLink(text, link)
                                    if (linkToCopy != null) {
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        
        return WebCardPopupHelper(parentView, linkToCopy, primaryAction, secondaryAction)
    }
    
    @JvmStatic
    public fun findMatchingLink(text: String, matchString: String): String? {
        val partialLink = text
        val spannable = SpannableString(partialLink)
        Linkify.addLinks(spannable, Linkify.WEB_URLS)
        val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        val spanIterator = ResponseHelper.iterateArray(spans)
        while (spanIterator.hasNext()) {
            val span = spanIterator.next() as URLSpan
            val url = partialLink.substring(spannable.getSpanStart(span), spannable.getSpanEnd(span))
            val containsMatch = url.contains(matchString)
            if (containsMatch) {
                return url
            }
        }
        return null
    }
}
