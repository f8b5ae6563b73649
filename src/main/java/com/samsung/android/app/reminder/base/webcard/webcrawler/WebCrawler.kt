/*
 * Builds a link preview for a URL. makePreview starts a coroutine on the main dispatcher, and
 * makePreviewRoutine moves to ioDispatcher to download the page with fetchDocument, which falls
 * back to a raw HttpURLConnection when Jsoup reports an HTTP status error. The LinkSourceContent
 * is then filled in a set order: parseMetaTags sets metaTags, title and description; collectImages
 * reads those metaTags; and fillTitleAndDescription fills only the fields still empty. resolveUrl
 * turns root-relative and protocol-relative links into absolute ones using the scheme-and-host
 * prefix. The finished result goes back to the handler on the dispatcher that started the work.
 */
package com.samsung.android.app.reminder.base.webcard.webcrawler

import com.samsung.android.app.reminder.base.webcard.WebCardSourceHandler
import moneta.parcel.ErrorLogger
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log2.Logger2
import org.jsoup.Connection
import org.jsoup.HttpStatusException
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import kotlinx.coroutines.withContext
import app.util4.StringLog

class WebCrawler {

    // dispatcher for the blocking crawl work
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Coroutines start on the main dispatcher, so once withContext returns, the handler callback
     * in makePreviewRoutine runs on the main thread.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Returns at once; the result arrives later through handler.onSourceCrawled, and with a null
     * handler the page is still fetched but the result is dropped.
     */
    fun makePreview(handler: WebCardSourceHandler?, url: String) {
        scope.launch {
            makePreviewRoutine(handler, this@WebCrawler, url)
        }
    }

    companion object {
        private const val TAG = "TextCrawlerWithHeader"

        /**
         * Fetches url on the crawler's ioDispatcher, reads its meta tags, images, title and
         * description into a LinkSourceContent, and hands that to handler back on the calling
         * dispatcher. A failed fetch hands over a result with isSuccess false.
         */
        suspend fun makePreviewRoutine(handler: WebCardSourceHandler?, crawler: WebCrawler, url: String) {
            val content = withContext(crawler.ioDispatcher) {
                // Created before the try so a failed step still returns an object; fields keep
                // these defaults unless a later step overwrites them.
                val result = LinkSourceContent(false, "", null, null, url, url, HashMap(), ArrayList())
                try {
                    val doc = fetchDocument(url)
                    // A document built by the fallback path in fetchDocument is parsed without a
                    // base URI, so location() is empty and the requested url is used.
                    val finalUrl = doc.location().ifEmpty { url }
                    result.finalUrl = finalUrl
                    result.htmlCode = doc.html()
                    val address = URL(finalUrl)
                    val schemeHost = address.protocol + "://" + address.host + if (address.port != -1) ":" + address.port else ""
                    // Works on the serialized HTML string rather than the Document; the metaTags
                    // it stores are read by collectImages on the next line.
                    parseMetaTags(result.htmlCode, schemeHost, result)
                    collectImages(doc, schemeHost, result, result.metaTags)
                    fillTitleAndDescription(doc, result)
                    result.isSuccess = true
                } catch (e: Exception) {
                    Logger2.logErrorWithThrowable(TAG, "makePreview", e)
                }
                result
            }
            // Runs after withContext has switched back, so the handler is called on the launching
            // dispatcher, on success and on failure alike.
            handler?.onSourceCrawled(content)
        }

        fun resolveUrl(url: String, schemeHost: String): String {
            return if (url.startsWith("//")) {
                schemeHost.substringBefore("//") + url
            } else if (url.isNotEmpty() && url.startsWith("/")) {
                if (schemeHost.isNotEmpty()) schemeHost + url else url
            } else {
                url
            }
        }

        /**
         * Tries Jsoup first with browser-like headers; only an HttpStatusException (a non-success
         * status) triggers the second attempt, and any other exception propagates to the catch in
         * makePreviewRoutine.
         */
        fun fetchDocument(url: String): Document {
            val jsonUrl: Connection = Jsoup.connect(url)

            jsonUrl.header(
                "User-Agent",
                "Mozilla/5.0 (X11; Ubuntu; Linux i686; rv:131.0) Gecko/131.0 Firefox/131.0 Chrome/80.0.3987.132 Safari/537.36"
            )
            jsonUrl.header(
                "Accept",
                "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8"
            )
            jsonUrl.header(
                "Accept-Language",
                Locale.getDefault().toLanguageTag()
            )

            Logger2.logDebug(TAG, "GetCode\$doInBackground, start get")

            try {
                return jsonUrl.get()
            } catch (e: HttpStatusException) {
                Logger2.logDebug(TAG, "GetCode\$doInBackground, e: " + e.message)

                // retry with a plain connection and another user agent.
                val sb: StringBuffer = StringBuffer()
                // Nullable so the finally block can close the reader only if it was opened.
                var br: BufferedReader? = null
                try {
                    val u = URL(url)
                    val c = u.openConnection() as HttpURLConnection
                    c.setRequestProperty(
                        "User-Agent",
                        "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/51.0.2704.103 Safari/537.36"
                    )
                    c.setRequestProperty(
                        "Accept-Language",
                        Locale.getDefault().toLanguageTag()
                    )
                    c.requestMethod = "GET"
                    c.doInput = true

                    c.connect()

                    // Always decodes as UTF-8, whatever charset the page declares.
                    br = BufferedReader(
                        InputStreamReader(
                            c.inputStream,
                            StandardCharsets.UTF_8
                        )
                    )
                    // readLine drops line terminators, so the lines are joined without separators.
                    while (true) {
                        val readLine = br.readLine() ?: break
                        sb.append(readLine)
                    }
                } catch (ee: IOException) {
                    Logger2.logErrorWithThrowable(TAG, "request", ee)
                    // Rethrown after logging, so the fallback failure reaches makePreviewRoutine
                    // and the result stays unsuccessful.
                    throw ee
                } finally {
                    // A failure while closing is only logged, so it cannot replace the downloaded
                    // text or the exception already thrown.
                    try {
                        br?.close()
                    } catch (ee: IOException) {
                        Logger2.logErrorWithThrowable(TAG, "request", ee)
                    }
                }

                Logger2.logDebug(TAG, "request, sb length: " + sb.length)
                return Jsoup.parse(sb.toString())
            }
        }

        /**
         * For example "  a \n  b " becomes "a b".
         */
        fun collapseWhitespace(inputString: String): String {
            var str = inputString

            // replace multiple white spaces with one space
            str = str.replace("\\s+".toRegex(), " ")

            // remove surrounding white space
            str = str.trim()

            return str
        }

        // collect images.
        fun collectImages(
            doc: Document,
            schemeHost: String,
            content: LinkSourceContent,
            metaTags: HashMap<String, String>
        ) {
            // Alias for content.images; every addition below changes the result in place.
            val m = content.images

            // Page links are scanned only when no images are present yet; the meta image at the
            // end is added either way, with no de-duplication.
            if (m.isEmpty()) {
                Logger2.logDebug(TAG, "GetCode\$doInBackground, get description from doc.")

                var desc: List<String> = emptyList()
                run {
                    val elements = doc.head()
                        .select("link[href~=.*\\.png]")
                    val l = ArrayList<String>()
                    for (e in elements) {
                        val l1: String? = e.attr("href")
                        l1?.let { l.add(it) }
                    }
                    desc = l.filter { it -> it.isNotEmpty() }
                        .map { it -> resolveUrl(it, schemeHost) }
                    m.addAll(desc)
                }
                var desc1: List<String> = emptyList()
                run {
                    val elements = doc.head()
                        .select("link[href~=.*\\.ico]")
                    val l = ArrayList<String>()
                    for (e in elements) {
                        val l1: String? = e.attr("href")
                        l1?.let { l.add(it) }
                    }
                    desc1 = l.filter { it -> it.isNotEmpty() }
                        .map { it -> resolveUrl(it, schemeHost) }
                    m.addAll(desc1)
                }
                var desc2: String? = null
                run {
                    val elements = doc.head()
                        .select("meta[itemprop=image]")
                    // Only the first itemprop=image meta tag is used.
                    val element = elements.first()
                    val s = element?.attr("content")
                    if (s != null && !s.isEmpty()) {
                        m.add(resolveUrl(s, schemeHost))
                    }
                    desc2 = s
                }
                ErrorLogger.log("setFaviconContents - ", if (Logger2.isUserBuild()) "" else "$desc $desc1 $desc2", TAG)

            }

            // Supplied by parseMetaTags, so this must run after it; a missing or empty image adds
            // nothing.
            val img = metaTags["image"]
            if (!img.isNullOrEmpty()) m.add(img)
        }

        fun parseMetaTags(doc: String, schemeHost: String, results: LinkSourceContent) {
            Logger2.logDebug(
                TAG,
                "getMetaTags, schemeHost: " + if (Logger2.isUserBuild()) "" else schemeHost
            )

            // Every key starts as "", so an absent tag leaves an empty string rather than null,
            // which fillTitleAndDescription treats the same way.
            val map = hashMapOf(
                "url" to "",
                "title" to "",
                "description" to "",
                "image" to ""
            )
            val allMatches = ArrayList<String>()

            // The non-greedy group stops at the first '>', and '.' does not cross line breaks, so
            // a meta tag split over lines is not matched.
            val m = Pattern.compile("<meta(.*?)>").matcher(doc)
            while (m.find()) {
                m.group(1)?.let { allMatches.add(collapseWhitespace(it)) }
            }

            val patArrUrl = listOf(
                "property=\"og:url\"",
                "property='og:url'",
                "name=\"url\"",
                "name='url'"
            )
            val patArrTitle = listOf(
                "property=\"og:title\"",
                "property='og:title'",
                "name=\"title\"",
                "name='title'"
            )
            val patArrDesc = listOf(
                "property=\"og:description\"",
                "property='og:description'",
                "name=\"description\"",
                "name='description'"
            )
            val patArrImage = listOf(
                "property=\"og:image\"",
                "property='og:image'",
                "itemprop=\"image\"",
                "name=\"image\"",
                "name='image'"
            )

            // Categories are tested in order url, title, description, image and only the first
            // that matches is set; a later tag of the same category overwrites an earlier one.
            for (match in allMatches) {
                // Matching uses a lowercased copy, while the content is read from the original
                // text so its case is kept.
                val lowercaseMatch = match.lowercase(Locale.ROOT)
                if (patArrUrl.any { it.let { it1 -> lowercaseMatch.contains(it1) } }) {
                    map["url"] = extractMetaContent(match)
                } else if (patArrTitle.any {
                        it.let {
                            lowercaseMatch.contains(
                                it
                            )
                        }
                    }) {
                    map["title"] = extractMetaContent(match)
                } else if (patArrDesc.any {
                        it.let {
                            lowercaseMatch.contains(
                                it
                            )
                        }
                    }) {
                    map["description"] = extractMetaContent(match)
                } else if (patArrImage.any { it.let { lowercaseMatch.contains(it) } }) {
                    var imgSrc = extractMetaContent(match)
                    // Covers "/img.png" and also "//cdn/img.png", since both start with "/";
                    // resolveUrl handles each form.
                    if (imgSrc.isNotEmpty() && imgSrc.startsWith("/") && schemeHost.isNotEmpty()) {
                        imgSrc = resolveUrl(imgSrc, schemeHost)
                    }
                    map["image"] = imgSrc
                }
            }

            Logger2.logDebug(TAG, "getMetaTags, done")
            results.metaTags = map
            results.title = map["title"]
            results.description = map["description"]
        }

        fun fillTitleAndDescription(doc: Document, content: LinkSourceContent) {
            // get title tag.
            if (content.title.isNullOrEmpty()) {
                Logger2.logDebug(TAG, "GetCode\$doInBackground, get title from title tag.")

                val title = doc.title()

                StringLog.logString(
                    "GetCode\$doInBackground, title: ",
                    if (Logger2.isUserBuild()) "" else title,
                    TAG
                )

                if (title.isNotEmpty()) {
                    // Titles longer than 49 characters are cut to their first 49.
                    content.title =
                        if (title.length > 49) title.substring(0, 49) else title
                }
            }

            if (content.description.isNullOrEmpty()) {
                Logger2.logDebug(TAG, "GetCode\$doInBackground, get description from doc.")

                // Falls back to all visible text of the page, cut to 200 characters below.
                val fullDescription = doc.text()
                StringLog.logString("GetCode\$doInBackground, description: ", fullDescription, TAG)

                if (fullDescription.isNotEmpty()) {
                    content.description =
                        if (fullDescription.length > 200) fullDescription.substring(0, 200) else fullDescription
                }
            }

            // remove script tag.
            content.description = content.description?.let {
                // Runs whether or not the description was just filled, also clearing script tags
                // that came from a meta description; '.' does not cross line breaks, so only
                // single-line script blocks are removed.
                it.replace("<script(.*?)>(.*?)</script>".toRegex(), "")
            }
        }

        /**
         * Only double-quoted content is read; content='...' yields "". Parsing the value with
         * Jsoup decodes entities and strips tags, so "Tom &amp; Jerry" becomes "Tom & Jerry".
         */
        fun extractMetaContent(meta: String): String {
            // The non-greedy group ends at the first closing double quote.
            val m1 = Pattern.compile("content=\"(.*?)\"").matcher(meta)
            var content = ""
            if (m1.find()) {
                content = m1.group(1) ?: ""
                content = collapseWhitespace(content)
            }
            content = Jsoup.parse(content).text()
            return content
        }
    }
}
