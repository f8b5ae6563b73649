/*
 * Builds the text Linkifier. It checks, with a 3-second limit, whether the entity extractor
 * supports the default locale; if so it delegates to an entity-based linkifier, otherwise to a
 * URL-only one. The file also holds two small inline helpers and an object that exposes the
 * factory under static names.
 */
package app.linkify

import android.content.Context
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import com.samsung.android.sdk.scs.ai.text.entity.BasicEntityExtractor
import app.extractor.SupportCheckTask
import com.samsung.android.app.reminder.base.linkify.BdcLinkify
import com.samsung.android.app.reminder.base.linkify.Linkifier
import com.samsung.android.app.reminder.base.linkify.UrlLinkifier
import com.samsung.android.app.reminder.base.utils.SpaceUtils
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

inline fun currentThreadId(): Long {
    val threadId = java.lang.Thread.currentThread().id
    return threadId
}

// Returns the current index of the item with the given key, falling back to the last known index.
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
inline fun findItemIndex(itemProvider: LazyLayoutItemProvider, index: Int, key: Any?): Int {
    if (key == null) {
        return index
    }

    if (itemProvider.itemCount != 0) {
        // Example: index 5 with only 3 items, or a different key at index 5, falls back to
        // getIndex(key); if that returns -1, index 5 comes back unchanged. An empty provider
        // always returns index.
        if (index >= itemProvider.itemCount || key != itemProvider.getKey(index)) {
            val keyIndex = itemProvider.getIndex(key)
            if (keyIndex != -1) {
                return keyIndex
            }
        }
    }

    return index
}

public fun createEntityExtractor(context: Context, hasGallerySupport: Boolean): Linkifier {
    // Language and country are read once, so the support check and the chosen linkifier use the
    // same locale.
    val language = Locale.getDefault().language
    val country = Locale.getDefault().country
    val extractor = Linkifier()
    val basicEntityExtractor = BasicEntityExtractor(context)

    SpaceUtils.logInfo(
        "ScsApi@BasicEntityExtractor",
        "BasicEntityExtractor isSupported - language : " + language + ", country : " + country
    )

    val supported = if (basicEntityExtractor.available == false) {
        false
    } else {
        // The check runs on its own thread so the wait can be bounded, but the calling thread
        // still blocks for up to 3000 ms.
        val executor = Executors.newSingleThreadExecutor()
        val future = executor.submit(SupportCheckTask(basicEntityExtractor, language, country))
        try {
            future.get(3000L, TimeUnit.MILLISECONDS) as Boolean
        } catch (timeout: TimeoutException) {
            // cancel(true) interrupts the stuck check; a failure inside the task arrives as an
            // exception in the next branch and also yields false.
            future.cancel(true)
            SpaceUtils.logWarning("ScsApi@BasicEntityExtractor", "Timeout in isSupported : " + timeout.message)
            false
        } catch (error: Exception) {
            SpaceUtils.logWarning("ScsApi@BasicEntityExtractor", "Exception occurred in isSupported : " + error.message)
            false
        } finally {
            // shutdownNow stops the single worker thread on every path, so no call leaves an
            // executor running.
            executor.shutdownNow()
        }
    }

    val linkify = if (supported) {
        BdcLinkify(basicEntityExtractor, language, country, hasGallerySupport)
    } else {
        UrlLinkifier()
    }
    extractor.delegate = linkify
    return extractor
}

/**
 * The entity linkifier factory under the name its callers use (EntityExtractors.createEntityExtractor /
 * EntityExtractors.from).
 */
object EntityExtractors {
    @JvmStatic
    fun createEntityExtractor(context: Context, hasGallerySupport: Boolean): Linkifier =
        app.linkify.createEntityExtractor(context, hasGallerySupport)

    @JvmStatic
    fun from(context: Context, hasGallerySupport: Boolean): Linkifier = createEntityExtractor(context, hasGallerySupport)
}
