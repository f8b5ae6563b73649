package com.samsung.android.app.sdk.deepsky.visiontext

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import androidx.annotation.Keep
import androidx.annotation.WorkerThread
import com.samsung.android.app.sdk.deepsky.visiontext.ocrwrapper.OcrResult
import com.samsung.android.app.sdk.deepsky.visiontext.ocrwrapper.VisionOCRLanguage

/**
 * Kept from shrinking because callers obtain implementations through VisionText.getRecognizer and
 * use this interface directly.
 */
@Keep
interface Recognizer {
    /**
     * Initialize the recognizer.
     * @param language The subset value of VisionOCRLanguage. Default is "VisionOCRLanguage.All.id"
     * @throws RuntimeException(e)
     */
    @WorkerThread
    fun initialize(language: Int = VisionOCRLanguage.All.id)

    /**
     * Detect the text.
     * @param bitmap input bitmap
     * @return true if text is detected or false otherwise
     * @throws RuntimeException(e)
     */
    @WorkerThread
    fun detectText(bitmap: Bitmap): Boolean

    /**
     * Extract the text.
     * @param bitmap input bitmap
     * @return The OcrResult object containing the extracted text
     * @throws RuntimeException(e)
     */
    @WorkerThread
    fun extractText(bitmap: Bitmap): OcrResult

    /**
     * Detect the text.
     * @param bitmap input bitmap
     * @param validRect The bounding rectangle for detecting the text.
     * @return true if text is detected or false otherwise
     * @throws RuntimeException(e)
     */
    @WorkerThread
    fun detectText(bitmap: Bitmap, validRect: Rect): Boolean

    /**
     * Extract the text.
     * @param bitmap input bitmap
     * @param validRect The bounding rectangle of valid area for extracting the text.
     * @return The OcrResult object containing the extracted text
     * @throws RuntimeException(e)
     */
    @WorkerThread
    fun extractText(bitmap: Bitmap, validRect: Rect): OcrResult

    /**
     * Check whether the bitmap contains text.
     * @param bitmap input bitmap
     * @return true if text is found else false
     * @throws RuntimeException(e)
     */
    @WorkerThread
    fun hasText(bitmap: Bitmap): Boolean

    /**
     * Check whether the given area of the bitmap contains text.
     * @param bitmap input bitmap
     * @param validRect The bounding rectangle of valid area for checking the text.
     * @return true if text is found else false
     * @throws RuntimeException(e)
     */
    @WorkerThread
    fun hasText(bitmap: Bitmap, validRect: Rect): Boolean

    /**
     * Detect text block for a given input bitmap and the polygonal region.
     * @param bitmap input bitmap
     * @param polygon A polygon define the region for finding the text block.
     * @return true if text is detected or false otherwise
     * @throws RuntimeException(e)
     */
    fun detectBlock(bitmap: Bitmap, polygon: Array<out Point>): Boolean

    /**
     * Frees the underlying engine; after this, calls fail until initialize is called again.
     */
    @WorkerThread
    fun release()
}
