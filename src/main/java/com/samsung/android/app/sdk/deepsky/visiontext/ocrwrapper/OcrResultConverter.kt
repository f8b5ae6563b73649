/*
 * Converts the recognizer's nested OcrData (blocks, lines, words, characters) into an OcrResult
 * with the same nesting, then adds phone and email entities found by OcrEntityExtractor. Each
 * level maps its children first and then wraps them with its own box. Every coordinate is shifted
 * by the left and top of the given rect, so results from a cropped bitmap line up with the full
 * image, while an empty Rect() leaves them unchanged.
 */
package com.samsung.android.app.sdk.deepsky.visiontext.ocrwrapper

import android.content.Context
import android.graphics.Point
import android.graphics.Rect

import com.samsung.android.app.sdk.deepsky.visiontext.entity.EntityType
import com.samsung.android.app.sdk.deepsky.visiontext.entity.OcrEntityExtractor

import ocr.BlockData
import ocr.CharData
import ocr.LineData
import ocr.OcrData
import ocr.WordData

internal object OcrResultConverter {
    private fun createBlockInfo(
        lineInfoList: List<OcrResult.LineInfo>,
        myBlockData: BlockData,
        rect: Rect,
    ) = OcrResult.BlockInfo(
        lineInfoList,
        getRectFromPointArray(myBlockData.rect, rect),
        getOriginPoint(myBlockData.rect, rect)
    )

    private fun createCharacterInfo(myCharData: CharData, rect: Rect) = OcrResult.CharInfo(
        myCharData.text,
        getRectFromPointArray(myCharData.rect, rect),
        getOriginPoint(myCharData.rect, rect)
    )

    private fun createListInfo(
        wordInfoList: List<OcrResult.WordInfo>,
        myListData: LineData,
        rect: Rect,
    ) = OcrResult.LineInfo(
        wordInfoList,
        getRectFromPointArray(myListData.rect, rect),
        getOriginPoint(myListData.rect, rect)
    )

    private fun createWordInfo(
        charInfoList: List<OcrResult.CharInfo>,
        myWordData: WordData,
        rect: Rect,
    ) = OcrResult.WordInfo(
        charInfoList,
        getRectFromPointArray(myWordData.rect, rect),
        getOriginPoint(myWordData.rect, rect)
    )

    /**
     * Builds the tree bottom-up, using the same offset rect at every level.
     */
    private fun getBlockInfoList(myOCROutData: OcrData, rect: Rect) =
        myOCROutData.blockDataList.map {
            createBlockInfo(getLineInfoListFromLineDataList(it.lineDataList, rect), it, rect)
        }

    private fun getCharInfoListFromCharDataList(characters: List<CharData>, rect: Rect) =
        characters.map { createCharacterInfo(it, rect) }

    /**
     * Returns a fresh Rect on each call, so getRectFromPointArray can mutate it without touching
     * other boxes.
     */
    fun getEmptyRect() = Rect()

    private fun getLineInfoListFromLineDataList(lineDataList: List<LineData>, rect: Rect) =
        lineDataList.map {
            createListInfo(getWordInfoListFromWordDataList(it.wordDataList, rect), it, rect)
        }

    /**
     * Shifts each point of the array it receives in place by rect.left and rect.top, then returns
     * that same array. In the create functions it runs after getRectFromPointArray has read the
     * points, because Kotlin evaluates arguments left to right; if that order were reversed, the
     * box would get the offset twice.
     */
    private fun getOriginPoint(array: Array<Point>, rect: Rect) = array.apply {
        for (point in array) {
            point.x += rect.left
            point.y += rect.top
        }
    }

    /**
     * Treats points[0] as the top-left corner and points[2] as the bottom-right corner, so the
     * array needs at least three points. Example: rect left 100 and top 50, with points[0] (10, 5)
     * and points[2] (60, 25), gives Rect(110, 55, 160, 75).
     */
    private fun getRectFromPointArray(points: Array<Point>, rect: Rect) = getEmptyRect().apply {
        left = rect.left + points[0].x
        top = rect.top + points[0].y
        right = rect.left + points[2].x
        bottom = rect.top + points[2].y
    }

    private fun getWordInfoListFromWordDataList(wordDataList: List<WordData>, rect: Rect) =
        wordDataList.map {
            createWordInfo(getCharInfoListFromCharDataList(it.charDataList, rect), it, rect)
        }

    fun convertOCRResultToOcrResult(
        context: Context,
        resultFromOcr: OcrData,
        validRect: Rect,
    ): OcrResult {
        val ocrResult = OcrResult(getBlockInfoList(resultFromOcr, validRect))
        // Only phone numbers and email addresses are extracted on this path.
        val entityTypes = listOf(EntityType.PHONE, EntityType.EMAIL)
        return createOcrResultWithEntityInfo(context, ocrResult, entityTypes, validRect)
    }

    /**
     * Creates a new OcrResult with extracted entity information
     */
    fun createOcrResultWithEntityInfo(
        context: Context,
        ocrResult: OcrResult,
        entityTypes: List<EntityType>,
        rect: Rect?,
    ): OcrResult {
        // A new extractor is created on every call, and the rect, which may be null, is passed to
        // it unchanged.
        val extractor = OcrEntityExtractor(context)
        val extractionResult = extractor.extractEntity(ocrResult, entityTypes, rect)

        // Copies each item into an EntityInfo, turning its polygon list and underline ranges into
        // arrays.
        val entityInfoList = extractionResult.items.map { item ->
            OcrResult.EntityInfo(
                item.text,
                item.type.typeId,
                item.rect,
                item.poly.toTypedArray(),
                item.underlines.map { underline ->
                    OcrResult.UnderlineInfo(underline.start, underline.stop)
                }.toTypedArray(),
                item.label,
                item.score
            )
        }
        // The block tree is reused as is; only the entities and language tags are added.
        val result = OcrResult(ocrResult.blockInfoList, entityInfoList.toList(), extractionResult.languageTags)
        return result
    }
}
