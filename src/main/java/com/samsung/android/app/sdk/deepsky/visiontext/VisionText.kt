package com.samsung.android.app.sdk.deepsky.visiontext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import androidx.annotation.WorkerThread
import com.samsung.android.app.sdk.deepsky.visiontext.entity.EntityExtractionResult
import com.samsung.android.app.sdk.deepsky.visiontext.entity.EntityType
import com.samsung.android.app.sdk.deepsky.visiontext.ocrwrapper.OcrResult
import com.samsung.android.app.sdk.deepsky.visiontext.ocrwrapper.VisionOCRLanguage
import ocr.OcrType

/**
 * Text detection and extraction (OCR) on bitmaps.
 */
interface VisionText {

    /**
     * Extracts the text on Bitmap.
     * Invoked to detect text in a Bitmap and provide the OCR results.
     * @param bitmap Bitmap
     * @param language This is the subset value of the VisionOCRLanguage.
     *                 default value is "VisionOCRLanguage.All.id"
     * @return OCRResult object containing text detected and its related information.
     * @throws RuntimeException() library error.
     */
    @WorkerThread
    fun extractVisionText(bitmap: Bitmap, language: Int): OcrResult

    /**
     * The overloads without language use the wrapper's default language.
     */
    @WorkerThread
    fun extractVisionText(bitmap: Bitmap): OcrResult

    /**
     * Extracts the text on Bitmap.
     * Invoked to detect text in a Bitmap and provide the OCR results.
     * @param bitmap Bitmap
     * @param language This is the subset value of the VisionOCRLanguage.
     *                 default value is "VisionOCRLanguage.All.id"
     * @param rect The bounding rectangle of valid area for extracting text.
     * @return OCRResult object containing text detected and its related information.
     * @throws RuntimeException() library error.
     */
    @WorkerThread
    fun extractVisionText(bitmap: Bitmap, language: Int, rect: Rect): OcrResult

    /**
     * rect bounds the area read from the bitmap; it must lie inside the bitmap.
     */
    @WorkerThread
    fun extractVisionText(bitmap: Bitmap, rect: Rect): OcrResult

    /**
     * Detects the presence of text.
     * Invoked to detect text in a Bitmap.
     * @param bitmap Bitmap
     * @param language This is the subset value of the VisionOCRLanguage.
     *                 default value is "VisionOCRLanguage.All.id"
     * @return true if the text is detected in given Bitmap, false otherwise
     * @throws RuntimeException() library error.
     */
    @WorkerThread
    fun detectVisionText(bitmap: Bitmap, language: Int): Boolean

    /**
     * Returns only whether any text is present; use extractVisionText to get the text itself.
     */
    @WorkerThread
    fun detectVisionText(bitmap: Bitmap): Boolean

    /**
     * Detects the presence of text.
     * Invoked to detect text in a Bitmap.
     * @param bitmap Bitmap
     * @param language This is the subset value of the VisionOCRLanguage.
     *                 default value is "VisionOCRLanguage.All.id"
     * @param rect The bounding rectangle for detecting text.
     * @return true if the text is detected in given Bitmap, false otherwise
     * @throws RuntimeException() library error.
     */
    @WorkerThread
    fun detectVisionText(bitmap: Bitmap, language: Int, rect: Rect): Boolean

    /**
     * As with the other rect overloads, rect must lie inside the bitmap.
     */
    @WorkerThread
    fun detectVisionText(bitmap: Bitmap, rect: Rect): Boolean

    /**
     * Detect text block for a given input bitmap and the polygonal region.
     * @param bitmap Bitmap
     * @param polygon A polygon define the region for finding the text block.
     * @param language This is the subset value of the VisionOCRLanguage.
     *                 default value is "VisionOCRLanguage.All.id"
     * @param ocrType the OCR type to use.
     * default value is "OCR_ALL"
     * @return true if the text is detected in given Bitmap, false otherwise
     * @throws RuntimeException() library error.
     */
    @WorkerThread
    fun detectBlock(
        bitmap: Bitmap,
        polygon: Array<out Point>,
        language: Int = VisionOCRLanguage.All.id,
        ocrType: OcrType = OcrType.OCR_ALL
    ): Boolean

    /**
     * Check support status of VisionText on the current device.
     * @param ocrType: the OCR type to check if it is supported or not.
     * default value is "OCR_ALL".
     * @return true if OCR Library is supported, false otherwise,
     */
    fun isSupported(ocrType: OcrType = OcrType.OCR_ALL): Boolean

    /**
     * Extract entities from the OCR result.
     * @param ocrResult OCRResult, must not be null
     * @param types list of EntityType, must not be null
     * @return OcrResult
     * @throws RuntimeException() library error.
     */
    @WorkerThread
    fun extractEntity(ocrResult: OcrResult, types: List<EntityType>): OcrResult

    /**
     * Extract an entity from the OCR result.
     * @param ocrResult OCRResult, must not be null
     * @param type EntityType, must not be null
     * @return EntityExtractionResult
     * @throws RuntimeException() library error.
     */
    @WorkerThread
    fun extractEntity(ocrResult: OcrResult, type: EntityType): EntityExtractionResult

    /**
     * Give the recognizer object of VisionOCR library
     */
    fun getRecognizer(): Recognizer

    /**
     * Builds a new draw helper for the given context on every call; it does not use the context of
     * this VisionText.
     */
    fun getVisionTextDrawHelper(context: Context): VisionTextDrawHelper
}
