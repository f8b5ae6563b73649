/*
 * Finds URL entities in text with the BasicEntityExtractor and adds links to text views.
 * extractEntities asks the extractor for URL entities only and returns each one's string, run
 * through normalizeUrl, in extractor order. linkify makes the view's text spannable on the calling
 * thread and then does the link work in an IO-dispatcher coroutine. There, addLinks hands off to
 * addLinksBlock only when the enabled flag is set.
 */
package com.samsung.android.app.reminder.base.linkify

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.widget.TextView
import com.samsung.android.sdk.scs.ai.text.entity.BasicEntityExtractor.EntityType
import com.samsung.android.sdk.scs.ai.text.entity.BasicEntityExtractor as EntityExtractor
import com.samsung.android.sdk.scs.ai.text.entity.EntityModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale

class BdcLinkify(
    private val basicEntityExtractor: EntityExtractor,
    private val language: String,
    private val country: String,
    private val enabled: Boolean
) : EntityLinkifier {

    /**
     * The current time is passed as the reference time. Duplicate entities are kept, and the list
     * is empty when nothing is found.
     */
    override fun extractEntities(str: String?): List<String> {
        val arrayList = ArrayList<String>()
        val hashSet = HashSet<EntityType>()
        hashSet.add(EntityType.URL)
        val currentTimeMillis = System.currentTimeMillis()
        val entities = basicEntityExtractor.extract(str, language, country, hashSet, currentTimeMillis)
        for (model in entities) {
            arrayList.add(normalizeUrl(model))
        }
        return arrayList
    }

    override fun linkify(textView: TextView, callback: LinkifyCallback?) {
        val text = textView.text
        // Null or empty text is left alone and no coroutine starts. The text is made spannable
        // first because addLinks casts it to Spannable, and a plain string would throw there.
        if (text != null && text.isNotEmpty()) {
            if (textView.text !is Spannable) {
                textView.setText(SpannableStringBuilder(textView.text ?: ""), TextView.BufferType.SPANNABLE)
            }
            // A new scope is made on each call, so linkify returns before any links are added.
            CoroutineScope(Dispatchers.IO).launch {
                addLinks(textView, this@BdcLinkify, callback)
            }
        }
    }

    private fun addLinks(textView: TextView, bdcLinkify: BdcLinkify, callback: LinkifyCallback?) {
        if (enabled) {
            val spannable = textView.text as Spannable
            bdcLinkify.addLinksBlock(textView, callback)
        }
    }

    /** The extraction settings the add/apply-links blocks read. */
    internal val entityExtractor: EntityExtractor get() = basicEntityExtractor
    internal val languageCode: String get() = language
    internal val regionCode: String get() = country
    internal val movementEnabled: Boolean get() = enabled

    companion object {
        fun normalizeUrl(entityModel: EntityModel): String {
            if (entityModel.getType() != EntityType.URL) {
                return entityModel.getString()
            }
            val text = entityModel.getString()
            val locale = Locale.getDefault()
            if (text.lowercase(locale).startsWith("http://")) {
                val subString = entityModel.getString().substring(7)
                return "http://${subString}"
            }
            val text2 = entityModel.getString()
            val locale2 = Locale.getDefault()
            if (text2.lowercase(locale2).startsWith("https://")) {
                val subString2 = entityModel.getString().substring(8)
                return "https://${subString2}"
            }
            return "http://${entityModel.getString()}"
        }

        /** The link target of a URL entity (applyLinksBlock). */
        fun entityUrl(entityModel: EntityModel): String = normalizeUrl(entityModel)
    }
}
