/*
 * Finds URLs in a reminder's contents and turns a crawled page into web card data. attachWebCard
 * checks the card type and the network dialog state, searches the contents for URLs in a fixed
 * order through detectUrls, then crawlUrl hands the first URL to a WebCrawler with a
 * WebCardSourceHandler. attachLinkContent builds or updates the reminder's web card from a crawled
 * LinkSourceContent. Results go through the WebCardCallback: refresh when attaching is skipped,
 * onCardLoaded(null) when no URL is found, or onCardLoaded with the card. containsUrl and
 * collectUrls are separate helpers for plain text and board contents.
 */
@file:JvmName("WebCardUtils")

package com.samsung.android.app.reminder.base.webcard

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.linkify.EntityExtractors
import app.log2.AppLogger
import app.reminder.util.NetworkUtils
import com.samsung.android.app.reminder.base.linkify.Linkifier
import com.samsung.android.app.reminder.base.webcard.webcrawler.LinkSourceContent
import com.samsung.android.app.reminder.base.webcard.webcrawler.WebCrawler
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Reminder
import java.util.UUID
import java.util.regex.Pattern

/**
 * containsUrl checks these in order. The first needs a closing parenthesis followed by a
 * semicolon; the second needs only an opening parenthesis, because its closing one is optional.
 */
private val urlPatterns: ArrayList<Pattern> = arrayListOf(
    Pattern.compile("\\(.*\\);"),
    Pattern.compile("\\(.*\\)?")
)

fun attachLinkContent(sourceContent: LinkSourceContent, reminder: Reminder?, callback: WebCardCallback) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(sourceContent.url))
    val cardData: CardData

    val oriCardData = reminder?.webCardData
    // An existing web card is copied, so only its text fields change and its other fields are
    // kept. Otherwise a new card reuses the reminder's uuid, or a random one when reminder is
    // null.
    cardData = if (reminder != null && oriCardData != null) {
        val newData = oriCardData.copy()
        newData.data1 = sourceContent.title
        newData.data2 = sourceContent.description
        // The view intent is stored as an intent-scheme URI string, while the new-card branch
        // passes the Intent object itself.
        newData.data3 = intent.toUri(Intent.URI_INTENT_SCHEME)
        newData.data4 = ""
        newData
    } else {
        val uuid = reminder?.uuid ?: UUID.randomUUID().toString()
        CardData(-1, uuid, 7, sourceContent.title, sourceContent.description, intent, "")
    }
    // With a null reminder the card is still delivered to the callback but is stored nowhere.
    reminder?.webCardData = cardData
    callback.onCardLoaded(cardData)
}

/**
 * Detects a URL in the reminder, then crawls the web page.
 */
fun attachWebCard(context: Context, reminder: Reminder, linkifier: Linkifier?, callback: WebCardCallback) {
    // Graph cards of group type 2 get no web card.
    if (reminder.cardData != null && reminder.groupType == 2) {
        if (reminder.cardData?.cardType == 4) {
            AppLogger.Logger2.logWarn("WebCardUtils", "type_graph, call card.")
            callback.refresh()
            return
        }
    }

    // Both skip paths call refresh rather than onCardLoaded, so the callback gets no card result
    // from them.
    if (NetworkUtils.shouldShowNetworkDialog(context)) {
        AppLogger.Logger2.logError("WebCardUtils", "No permission for network data, stop attaching web card")
        callback.refresh()
        return
    }

    // URL search order: contents of type 4 (title), then type 1 (text), then the first other
    // contents with a URL, skipping not-set, text, utterance and title entries.
    var urlList: List<String>? = detectUrls(context, reminder, reminder.getContentsByType(4),
        linkifier)
        .takeIf { it.isNotEmpty() }
    // takeIf turns an empty result into null, so the next source is tried.
    if (urlList == null) {
        urlList = detectUrls(context, reminder, reminder.getContentsByType(1),
            linkifier).takeIf { it.isNotEmpty() }
        if (urlList == null) {
            // asSequence makes map lazy, so detectUrls stops running at the first contents that
            // yields URLs. If none does, or contents is null, the list ends up empty.
            urlList = reminder.contents?.asSequence()
                ?.filter {
                    when (it.contentsType) {
                        Contents.ContentsType.NOT_SET, Contents.ContentsType.TEXT, Contents.ContentsType.UTTERANCE, Contents.ContentsType.TITLE -> false
                        else -> true
                    }
                }
                ?.map {
                    detectUrls(context, reminder, it, linkifier)
                }
                ?.firstOrNull {
                    it.isNotEmpty()
                } ?: listOf()
        }
    }
    // An empty list is reported as onCardLoaded(null) instead of refresh.
    if (urlList.isEmpty()) {
        callback.onCardLoaded(null)
        return
    }
    AppLogger.Logger2.logDebug("WebCardUtils", "Url is detected")
    crawlUrl(context, reminder, urlList, callback)
}

fun crawlUrl(context: Context, reminder: Reminder?, urlList: List<String>, callback: WebCardCallback) {
    // Only the first URL is crawled. first() throws NoSuchElementException on an empty list, which
    // attachWebCard never passes.
    val urlStr = urlList.first()
    // On user builds the URL itself is left out of the log.
    AppLogger.Logger2.logInfo("WebCardUtils", "Detect Url: "
            + if (AppLogger.Logger2.isUserBuild()) "" else urlStr)
    val crawler = WebCrawler()
    val sourceHandler = WebCardSourceHandler(urlStr, reminder, callback, context)
    crawler.makePreview(sourceHandler, urlStr)
}

internal fun detectUrls(context: Context, reminder: Reminder, contents: Contents?, linkifier: Linkifier?): List<String> {
    if (contents == null) {
        return listOf()
    }

    val urlList: List<String> = when {
        reminder.cardData != null -> {
            val cardData = reminder.cardData!!
            val title = cardData.data1
            var reminderText = contents.text ?: ""
            // For card types 1 and 2, the card's data1 title is cut from the text before
            // extraction. For example, the text "Read example.com now" with the title
            // "example.com" becomes "Read  now", which yields no URL.
            if ((cardData.cardType == 2
                            || cardData.cardType == 1)
                    && title != null
                    && title.isNotEmpty()) {
                reminderText = reminderText.replace(title, "")
            }
            // A supplied linkifier is tried first. A new extractor is created only when linkifier
            // is null or returns null, and a null from both gives an empty list.
            linkifier?.extractEntities(reminderText) ?: EntityExtractors
                    .createEntityExtractor(context, false)
                    .extractEntities(reminderText) ?: listOf()
        }
        else -> linkifier?.extractEntities(contents.text ?: "") ?: EntityExtractors
            .createEntityExtractor(context, false)
            .extractEntities(contents.text ?: "") ?: listOf()
    }

    return urlList
}

/**
 * Returns true as soon as any pattern finds a match anywhere in the text; null text gives false.
 */
fun containsUrl(text: String?): Boolean {
    if (text != null) {
        for (pattern in urlPatterns) {
            val matcher = pattern.matcher(text)
            if (matcher.find()) {
                return true
            }
        }
    }

    return false
}

/**
 * Gathers URLs from the title, then the memo, then each board contents entry, keeping duplicates.
 * Null arguments are skipped, and null text is treated as empty. A new extractor is created for
 * each text.
 */
fun collectUrls(context: Context, boardTitle: Contents?, boardMemo: Contents?,
               boardContents: List<Contents>?): ArrayList<String> {
    val urlList = ArrayList<String>()

    if (boardTitle != null) {
        val title = boardTitle.text ?: ""
        val title_url_list = EntityExtractors.createEntityExtractor(context, false)
            .extractEntities(title)
        if (title_url_list != null && title_url_list!!.isNotEmpty()) {
            urlList.addAll(title_url_list)
        }
    }

    if (boardMemo != null) {
        val memo = boardMemo.text ?: ""
        val memo_url_list = EntityExtractors.createEntityExtractor(context, false)
            .extractEntities(memo)
        if (memo_url_list != null && memo_url_list!!.isNotEmpty()) {
            urlList.addAll(memo_url_list)
        }
    }

    if (boardContents != null) {
        for (board in boardContents) {
            val board_content = board.text ?: ""
            val board_content_url_list = EntityExtractors.createEntityExtractor(context, false)
                .extractEntities(board_content)
            if (board_content_url_list != null && board_content_url_list!!.isNotEmpty()) {
                urlList.addAll(board_content_url_list)
            }
        }
    }

    return urlList
}
