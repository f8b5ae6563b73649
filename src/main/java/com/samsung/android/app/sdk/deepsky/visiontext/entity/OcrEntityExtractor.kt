/*
 * Turns an OcrResult into one flat string plus a parallel list of per-character records, asks the
 * platform TextClassifier for links over that string, and maps each surviving link back to screen
 * geometry. SequenceBuilder fills the Character list block by block. CharacterSequence keeps text
 * and list together and tags each word's shared WordMetaData with link types. extractEntity
 * filters the links and builds EntityItems. Word labels on the OcrResult are shared mutable state:
 * once the classifier has answered, extractEntity resets them to -1 and then numbers the words of
 * each emitted item.
 */
package com.samsung.android.app.sdk.deepsky.visiontext.entity

import android.content.Context
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.os.Bundle
import android.view.textclassifier.TextClassificationManager
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextLinks
import android.view.textclassifier.TextLinks.TextLink
import com.samsung.android.app.sdk.deepsky.logger.LibLogger
import com.samsung.android.app.sdk.deepsky.visiontext.ocrwrapper.OcrResult
import com.samsung.android.app.sdk.deepsky.visiontext.ocrwrapper.OcrResult.BlockInfo
import com.samsung.android.app.sdk.deepsky.visiontext.ocrwrapper.OcrResult.CharInfo
import com.samsung.android.app.sdk.deepsky.visiontext.ocrwrapper.OcrResult.LineInfo
import com.samsung.android.app.sdk.deepsky.visiontext.ocrwrapper.OcrResult.WordInfo
import java.util.concurrent.atomic.AtomicInteger

/*
 * Flattens the OCR result into a character sequence, runs the system TextClassifier on the
 * whole text and maps the resulting text links back to rects, polys and underlines.
 */

/* SBP-disable kotlin-common-leak-view-context */
class OcrEntityExtractor(
    private val context: Context,
) {

    /**
     * One entry per character of the flattened text. Separator entries built for spaces and line
     * breaks carry only charText and tag, so their word, poly, line and metaData stay null.
     */
    data class Character(
        val charText: String,
        val word: WordInfo? = null,
        val tag: String = "",
        val poly: List<Point>? = null,
        val line: LineInfo? = null,
        val metaData: WordMetaData? = null,
    ) {
        /**
         * The four corner getters expect poly in the order left-top, right-top, right-bottom,
         * left-bottom. runCatching turns a missing index into null, so an empty or short poly
         * yields null rather than throwing.
         */
        private val leftTopPointOrNull: Point? get() = runCatching { poly?.get(0) }.getOrNull()
        private val rightTopPointOrNull: Point? get() = runCatching { poly?.get(1) }.getOrNull()
        val rightBottomPointOrNull: Point? get() = runCatching { poly?.get(2) }.getOrNull()
        val leftBottomPointOrNull: Point? get() = runCatching { poly?.get(3) }.getOrNull()

        /**
         * Axis-aligned bounds of the quad, taking the outer edge on each side. Example: poly
         * (10,5),(30,6),(31,20),(9,19) gives Rect(9,5,31,20). The result is null when any corner
         * is absent, as for separator entries.
         */
        val rect: Rect?
            get() {
                val leftTop = leftTopPointOrNull ?: return null
                val rightTop = rightTopPointOrNull ?: return null
                val rightBottom = rightBottomPointOrNull ?: return null
                val leftBottom = leftBottomPointOrNull ?: return null
                return Rect(
                    minOf(leftTop.x, leftBottom.x),
                    minOf(leftTop.y, rightTop.y),
                    maxOf(rightTop.x, rightBottom.x),
                    maxOf(leftBottom.y, rightBottom.y)
                )
            }
    }

    /**
     * The TextLink offsets index into text and are reused directly as indices into data. The two
     * stay aligned as long as each charText is one char long.
     */
    data class CharacterSequence(
        val text: String, // Flattened char sequence
        val data: List<Character>,
    ) {
        /**
         * Only links whose first entity is in the fixed list are recorded. Every character of a
         * word points to the same WordMetaData, so toSet() adds each type once per word. An
         * out-of-range link is skipped silently by runCatching.
         */
        fun addEntityTypeIdToMetaData(textLinks: TextLinks) {
            textLinks.links
                .filter { it.entityCount > 0 }
                .filter { setOf("phone_e164", "address", "url", "date", "email", "phone", "datetime").contains(it.getEntity(0)) }
                .forEach { textLink ->
                    runCatching {
                        val entityTypeId = textLink.getEntity(0)
                        data.subList(textLink.start, textLink.end)
                            .mapNotNull { it.metaData }
                            .toSet()
                            .forEach { it.addEntityTypeId(entityTypeId) }
                    }
                }
        }

        /**
         * True when every word touched by [start, end) has exactly one recorded type. A word
         * covered by links of two different types therefore rejects both links. Separator entries
         * have no metaData and are ignored, so a range with no words passes via all() on an empty
         * set. A bad range is logged and gives false.
         */
        fun isSingleEntityEachWord(start: Int, end: Int): Boolean {
            try {
                data.subList(start, end)
                    .mapNotNull { it.metaData }
                    .toSet().let { metaDataSet ->
                        return metaDataSet.all { it.isSingleEntity() }
                    }
            } catch (e: Throwable) {
                LibLogger.e(TAG, "isSingleEntityEachWord", e)
            }
            return false
        }

        /**
         * Compares the LineInfo of the first and last entries. An empty range makes first() throw,
         * which is caught and gives false, as does a null line on the first entry.
         */
        fun isStartEndInSameLine(start: Int, end: Int): Boolean {
            try {
                val subData = data.subList(start, end)
                val first = subData.first()
                val last = subData.last()
                return first.line != null && first.line == last.line
            } catch (e: Throwable) {
                return false
            }
        }
    }

    /**
     * Shared by all characters of one word so link types accumulate per word. It holds only the
     * text's hash and length for logging.
     */
    class WordMetaData(private val text: String) {
        private val entityTypeIds: MutableSet<String> = mutableSetOf() // A set to collect all possible entity types
        fun addEntityTypeId(entityTypeId: String) {
            entityTypeIds.add(entityTypeId)
            // More than one type means two links of different kinds overlap this word. Only the
            // hash and length are logged, never the text.
            if (entityTypeIds.size > 1) {
                LibLogger.d(
                    TAG,
                    "addEntityTypeId, types: ${entityTypeIds.joinToString(",")}, text hash: ${text.hashCode()}, len: ${text.length}"
                )
            }
        }

        fun isSingleEntity(): Boolean {
            return entityTypeIds.size == 1
        }
    }

    class SequenceBuilder {
        /**
         * Blocks end with two "\n" entries, lines with one, and words with a single " ", with no
         * separator after the last item at each level. Example: block A with lines "ab cd" and
         * "ef", then block B "gh", flatten to "ab cd\nef\n\ngh".
         */
        fun buildBlock(blockInfo: BlockInfo, isLastBlock: Boolean, seq: MutableList<Character>) {
            val lineInfoList = blockInfo.lineInfo
            for ((lineInfoIndex, lineInfo) in lineInfoList.withIndex()) {
                val isLastLine = lineInfoIndex == lineInfoList.lastIndex
                buildLine(lineInfo, isLastLine, seq)
            }
            if (!isLastBlock) {
                val newCharacterLine = Character(
                    charText = "\n",
                    tag = "whitespace block",
                )
                // double line break
                seq.add(newCharacterLine)
                // The same separator instance is added twice. That is harmless because Character
                // is immutable.
                seq.add(newCharacterLine)
            }
        }

        private fun buildLine(lineInfo: LineInfo, isLastLine: Boolean, seq: MutableList<Character>) {
            val wordInfoList = lineInfo.wordInfo
            for ((wordInfoIndex, wordInfo) in wordInfoList.withIndex()) {
                val isLastWord = wordInfoIndex == wordInfoList.lastIndex
                buildWord(wordInfo, isLastWord, seq, lineInfo)
            }
            if (!isLastLine) {
                val newCharacterLine = Character(
                    charText = "\n",
                    tag = "whitespace line",
                )
                seq.add(newCharacterLine)
            }
        }

        /**
         * A single WordMetaData is created per word and handed to each of its characters, which is
         * what lets addEntityTypeIdToMetaData work per word.
         */
        private fun buildWord(wordInfo: WordInfo, isLastWord: Boolean, seq: MutableList<Character>, lineInfo: LineInfo) {
            val metaData = WordMetaData(text = wordInfo.string)
            wordInfo.charInfo.forEach {
                // Characters with a null string are skipped and the loop continues with the next
                // one, so they leave no entry in text or data.
                val charName = it.string ?: return@forEach
                seq.add(
                    Character(
                        charText = charName,
                        word = wordInfo,
                        poly = polyToList(charInfo = it),
                        line = lineInfo,
                        metaData = metaData,
                    )
                )
            }
            if (!isLastWord) {
                seq.add(Character(charText = " ", tag = "whitespace word"))
            }
        }

        private fun polyToList(charInfo: CharInfo): List<Point> {
            // A null poly becomes an empty list, not null. Its corner getters then fail inside
            // runCatching, and findPolyOrNull fails inside its try.
            return charInfo.poly?.asList() ?: emptyList()
        }
    }

    /**
     * Sets every word of ocrResult to -1. Any label from an earlier extraction is cleared before
     * new ids are given out.
     */
    private fun resetWordLabel(ocrResult: OcrResult) {
        val fixedLabel = -1 // The label -1 is used to mean the "normal text"
        for (wordInfo in ocrResult.wordInfoList) {
            wordInfo.label = fixedLabel
        }
    }

    /**
     * Blocks are passed in order with a last-block flag so that no trailing separators are
     * appended. The text is the concatenation of each entry's charText, in the same order as data.
     */
    internal fun toCharacterSequence(ocrResult: OcrResult): CharacterSequence {
        val data = mutableListOf<Character>()
        val builder = SequenceBuilder()
        ocrResult.blockInfoList.forEachIndexed { index, blockInfo ->
            val isLastBlock = index == ocrResult.blockInfoList.lastIndex
            builder.buildBlock(blockInfo, isLastBlock, data)
        }
        val text = data.joinToString(separator = "") { it.charText }
        return CharacterSequence(text, data)
    }

    /**
     * Matches if any of the link's entities, not just the first, is among the requested type ids.
     * A link with no entities never matches.
     */
    private fun containsEntityType(textLink: TextLink, entityTypeList: List<EntityType>): Boolean {
        if (textLink.entityCount < 1) {
            return false
        }
        val fromEntityTypeIds = entityTypeList.map { it.typeId }.toSet()
        val entityTypes = (0 until textLink.entityCount).map { textLink.getEntity(it) }
        val containAnyEntityTypes = entityTypes.toMutableSet().apply { retainAll(fromEntityTypeIds) }
        return containAnyEntityTypes.isNotEmpty()
    }

    /**
     * True when some other link whose first entity is findEntity fully encloses this one, with
     * ends inclusive. Example: a phone link at [5,12) inside an address link at [0,30) is dropped.
     * The it != textLink check keeps a link from excluding itself.
     */
    private fun containsInEntity(textLink: TextLink, containTextLinkList: List<TextLink>, findEntity: String): Boolean {
        return containTextLinkList.any { it != textLink && it.entityCount > 0 && it.getEntity(0) == findEntity && (it.start <= textLink.start && textLink.end <= it.end) }
    }

    /**
     * Joins the bounds of the first and last characters of the range, relying on
     * isStartEndInSameLine having kept the range on one line. A range that starts or ends on a
     * separator has no rect and gives null.
     */
    private fun findRectOrNull(sequence: CharacterSequence, start: Int, end: Int): Rect? {
        try {
            val subData = sequence.data.subList(start, end)
            val first = subData.first()
            val last = subData.last()
            val startRect = first.rect ?: return null
            val endRect = last.rect ?: return null
            val rect = sum(startRect, endRect) // NOTE: word 단위로 글자 영역을 표시하지 말고, line 단위로 TextLink 영역을 보여줘도 됨. 그게 더 일관적
            if (isValidRect(rect)) {
                return rect
            } else {
                LibLogger.e(TAG, "findRectOrNull, invalid rect: ${rect.toShortString()}")
                return null
            }
        }
        catch (e: Throwable) {
            LibLogger.e(TAG, "findRectOrNull", e)
            return null
        }
    }

    /**
     * The min/max joins can still invert when a poly's right-side x lies left of its left-side x.
     * This rejects such a rect.
     */
    private fun isValidRect(rect: Rect): Boolean {
        return rect.left <= rect.right && rect.top <= rect.bottom
    }

    private fun sum(startRect: Rect, endRect: Rect): Rect {
        return Rect(
            minOf(startRect.left, endRect.left),
            minOf(startRect.top, endRect.top),
            maxOf(startRect.right, endRect.right),
            maxOf(startRect.bottom, endRect.bottom),
        )
    }

    /**
     * Builds a quad from the left edge of the first character and the right edge of the last. An
     * empty poly makes sum throw, which is logged and gives null.
     */
    private fun findPolyOrNull(sequence: CharacterSequence, start: Int, end: Int): List<Point>? {
        try {
            val subData = sequence.data.subList(start, end)
            val first = subData.first()
            val last = subData.last()
            val startPoly = first.poly ?: return null
            val endPoly = last.poly ?: return null
            return sum(startPoly, endPoly)
        } catch (e: Throwable) {
            LibLogger.e(TAG, "findPolyOrNull", e)
            return null
        }
    }

    /**
     * Example: start poly lt(10,5), lb(9,19) and end poly rt(80,7), rb(81,21) give
     * (10,5),(80,7),(81,21),(9,19).
     */
    private fun sum(startPoly: List<Point>, endPoly: List<Point>): List<Point> {
        val leftTop = Point(startPoly[0].x, startPoly[0].y)
        val rightTop = Point(endPoly[1].x, endPoly[1].y)
        val rightBottom = Point(endPoly[2].x, endPoly[2].y)
        val leftBottom = Point(startPoly[3].x, startPoly[3].y)
        return listOf(leftTop, rightTop, rightBottom, leftBottom)
    }

    /**
     * A single segment from the first character's left-bottom to the last character's
     * right-bottom. This is enough because only single-line links reach this point.
     */
    private fun toUnderLineOrNull(sequence: CharacterSequence, start: Int, end: Int): List<Underline>? {
        try {
            val subData = sequence.data.subList(start, end)
            val first = subData.first()
            val last = subData.last()
            val startPoint = first.leftBottomPointOrNull ?: return null
            val endPoint = last.rightBottomPointOrNull ?: return null
            val underline = Underline(PointF(startPoint), PointF(endPoint))
            return listOf(underline)
        } catch (e: Throwable) {
            LibLogger.e(TAG, "toUnderLineOrNull", e)
            return null
        }
    }

    @Suppress("DEPRECATION")
    fun extractEntity(ocrResult: OcrResult, entityTypes: List<EntityType>, validRect: Rect?): EntityExtractionResult {
        // The id is derived from the OcrResult's hashCode and the requested types, so it stays the
        // same for repeated calls on the same input.
        val requestId = "SSS|${ocrResult.hashCode()}|${entityTypes.joinToString(",")}"
        if (ocrResult.blockInfoList.isEmpty()) {
            return EntityExtractionResult(requestId)
        }

        val charSequence: CharacterSequence = toCharacterSequence(ocrResult)
        val textSequence: String = charSequence.text
        if (textSequence.trim().isEmpty()) {
            return EntityExtractionResult(requestId)
        }

        val req = TextLinks.Request.Builder(charSequence.text)
            .setEntityConfig(
                TextClassifier.EntityConfig.Builder()
                    .includeTypesFromTextClassifier(false) // do not add other types that are extracted from the text classifier
                    .setIncludedTypes(entityTypes.map { it.typeId }.toMutableSet().apply {
                        // These two types are added even when the caller did not request them.
                        // containsEntityType later drops them unless they were requested.
                        add(TextClassifier.TYPE_URL)
                        add(TextClassifier.TYPE_ADDRESS)
                    }) // 'url' and 'address' links are needed to drop entities that lie inside them
                    .build()
            )
            .setExtras(
                Bundle().also { bundle ->
                    bundle.putString(EXTRA_KEY_TEXT_SOURCE_TYPE_ID, EXTRA_VALUE_TEXT_SOURCE_TYPE_ID_IMAGE)
                }
            )
            .build()

        // generateLinks may do heavy work, so this method should not be called on the main thread.
        val textClassifier = context.getSystemService(TextClassificationManager::class.java).textClassifier
        val generateLinks = textClassifier.generateLinks(req)

        if (generateLinks.links.isEmpty()) {
            // convert and return an empty list of entity items
            val languageTag = generateLinks.extras.getString(EXTRA_KEY_LANGUAGE_TAG, "")
            LibLogger.i(TAG, "extractEntity, links empty case. languageTag: ${languageTag}")
            // Labels are reset here too, so words keep no ids from an earlier call when this call
            // finds nothing.
            resetWordLabel(ocrResult)
            return EntityExtractionResult(requestId, languageTag = languageTag)
        }

        // This must run before the filter chain, since isSingleEntityEachWord reads the types
        // recorded here.
        charSequence.addEntityTypeIdToMetaData(generateLinks)

        val urlDetectedTextLinks: List<TextLink> = generateLinks.links
            .filter { it.entityCount > 0 && it.getEntity(0) == "url" }
            .toList()

        val addrDetectedTextLinks: List<TextLink> = generateLinks.links
            .filter { it.entityCount > 0 && it.getEntity(0) == "address" }
            .toList()

        // Resetting happens after the classifier call and before labels are assigned; the
        // empty-links return above resets as well, so earlier labels are not left in place.
        resetWordLabel(ocrResult)

        // Labels are counted from 0. The counter is read only after rect, poly and underline all
        // succeed, so the emitted items get consecutive ids with no gaps.
        val counter = AtomicInteger(0)
        val scoreGenerator = EntityScoreGenerator()
        // The sequence is lazy: each link passes the filters and mapping in turn, and labels are
        // written to the OcrResult while toList() runs. Filter order matters: requested type, not
        // inside a url or an address, on one line, then one type per word.
        val items: List<EntityItem> = generateLinks.links.asSequence()
            .filter { it.entityCount > 0 }
            .filter { containsEntityType(it, entityTypes) }
            .filterNot { containsInEntity(it, urlDetectedTextLinks, "url") } // if a generated link also contains 'url' link then skip that as it is not of interest
            .filterNot { containsInEntity(it, addrDetectedTextLinks, "address") }
            .filter { charSequence.isStartEndInSameLine(it.start, it.end) }
            .filter { charSequence.isSingleEntityEachWord(it.start, it.end) }
            .mapNotNull {
                // The item's type comes from the first entity, even when containsEntityType
                // matched on a later one.
                val entityTypeId = it.getEntity(0)
                val entityType = EntityType.toEntityType(entityTypeId)
                val entityText = textSequence.substring(it.start, it.end)
                val rect = findRectOrNull(charSequence, it.start, it.end) ?: return@mapNotNull null
                val poly = findPolyOrNull(charSequence, it.start, it.end) ?: return@mapNotNull null
                val underline = toUnderLineOrNull(charSequence, it.start, it.end) ?: return@mapNotNull null
                val labelId = counter.getAndIncrement() // -1 should not be assigned
                // Words shared by two emitted same-type links end up with the later link's id.
                assignLabelToWordInfo(charSequence, it.start, it.end, labelId)
                val entityScore = scoreGenerator.measureEntityScore(entityText, entityType, rect, validRect)
                EntityItem(entityType, entityText, rect, poly, underline, labelId, entityScore)
            }
            .toList()

        // convert and return the entity items
        val languageTag = generateLinks.extras.getString(EXTRA_KEY_LANGUAGE_TAG, "")
        // The log records only counts and the language tag, not the recognised text.
        LibLogger.i(TAG, "extractEntity, links.size: ${generateLinks.links.size} items.size: ${items.size}, languageTag: ${languageTag}")

        return EntityExtractionResult(requestId, items, languageTag)
    }

    /**
     * Labels are set on the WordInfo objects, so every character of a word writes the same id.
     * Separator entries have no word and are skipped. A failure is logged and the method returns
     * without throwing.
     */
    private fun assignLabelToWordInfo(sequence: CharacterSequence, start: Int, end: Int, labelId: Int) {
        runCatching {
            val characterSubList: List<Character> = sequence.data.subList(start, end)
            for (char in characterSubList) {
                char.word?.let { wordInfo ->
                    wordInfo.setLabel(labelId)
                }
            }
        }.onFailure {
            LibLogger.e(TAG, "assignLabelToWordInfo", it)
        }
    }

    companion object {
        private const val TAG = "OcrEntityExtractor"

        /**
         * Key and value sent in the request extras to tell the classifier the text came from an
         * image. EXTRA_KEY_LANGUAGE_TAG is read from the result extras, with "" when absent.
         */
        private const val EXTRA_KEY_TEXT_SOURCE_TYPE_ID = "text_source_type_id"
        private const val EXTRA_VALUE_TEXT_SOURCE_TYPE_ID_IMAGE = "image"
        private const val EXTRA_KEY_LANGUAGE_TAG = "languageTags"
    }
}
