/*
 * Wraps one OcrRecognizer engine with a lifecycle: the engine is null until initialize creates it
 * and null again after release. initialize throws if an engine already exists. Every recognition
 * call first rejects the main thread, then rejects a missing engine, both with
 * IllegalStateException, and only then delegates to a private helper. The rectangle variants crop
 * the input with Bitmap.createBitmap first, so the engine sees only that region. A released
 * instance can be initialized again.
 */
package com.samsung.android.app.sdk.deepsky.visiontext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.os.Looper
import com.samsung.android.app.sdk.deepsky.logger.LibLogger
import com.samsung.android.app.sdk.deepsky.visiontext.ocrwrapper.OcrResult
import com.samsung.android.app.sdk.deepsky.visiontext.ocrwrapper.OcrResultConverter
import com.samsung.android.app.sdk.deepsky.visiontext.ocrwrapper.VisionOCRLanguage
import ocr.OcrRawResult
import ocr.OcrRecognizer
import ocr.OcrType

/**
 * An engine can be passed in here. If one is, the instance is usable at once, and calling
 * initialize on it throws.
 */
class RecognizerImpl(
    private val context: Context,
    private var recognizer: OcrRecognizer? = null
) : Recognizer {

    companion object {
        private const val TAG = "RecognizerImpl"
    }
    override fun detectText(bitmap: Bitmap): Boolean {
        LibLogger.i(TAG, "detectText $bitmap")
        checkThread()
        checkIfRecognizerValid()
        return detectTextWithOcrRecognizer(bitmap)
    }

    override fun extractText(bitmap: Bitmap): OcrResult {
        LibLogger.i(TAG, "extractText $bitmap")
        checkThread()
        checkIfRecognizerValid()
        return extractTextWithOcrRecognizer(bitmap)
    }

    override fun hasText(bitmap: Bitmap): Boolean {
        LibLogger.i(TAG, "hasText $bitmap")
        checkThread()
        checkIfRecognizerValid()
        return hasTextWithOcrRecognizer(bitmap)
    }

    override fun detectText(bitmap: Bitmap, validRect: Rect): Boolean {
        LibLogger.i(TAG, "detectText $bitmap, validRect = $validRect\"")
        checkThread()
        checkIfRecognizerValid()
        // validRect must lie inside the bitmap. For example, a 1080x1920 bitmap with rect (100,
        // 200, 500, 600) is cut to a 400x400 bitmap starting at (100, 200). A rect past the edge
        // makes createBitmap throw IllegalArgumentException.
        return detectTextWithOcrRecognizer(getBitmapWithinRect(bitmap, validRect))
    }

    override fun extractText(bitmap: Bitmap, validRect: Rect): OcrResult {
        LibLogger.i(TAG, "extractText $bitmap, rect = $validRect")
        checkThread()
        checkIfRecognizerValid()
        // The original validRect goes to the converter along with the cropped bitmap. The
        // whole-bitmap call passes a rect covering the full bitmap instead.
        return extractTextWithOcrRecognizer(getBitmapWithinRect(bitmap, validRect), validRect)
    }

    override fun hasText(bitmap: Bitmap, validRect: Rect): Boolean {
        LibLogger.i(TAG, "hasText $bitmap, validRect = $validRect")
        checkThread()
        checkIfRecognizerValid()
        return hasTextWithOcrRecognizer(getBitmapWithinRect(bitmap, validRect))
    }

    private fun checkIfRecognizerValid() {
        if (recognizer == null) throw IllegalStateException("Recognizer is not initialized")
    }

    private fun checkThread() {
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            throw IllegalStateException("Should be called on worker thread")
        }
    }

    private fun detectBlockWithOcrRecognizer(bitmap: Bitmap?, polygon: Array<out Point>): Boolean {
        // Safe call because the field is a var. If it is null here, the result is false rather
        // than an exception.
        val detectBlock = recognizer?.detectBlock(bitmap, polygon) ?: false
        LibLogger.i(TAG, "detectBlockFromRecognizer detectBlock = $detectBlock")
        return detectBlock
    }

    private fun detectTextWithOcrRecognizer(bitmap: Bitmap?): Boolean {
        val detectText = recognizer?.detectText(bitmap) ?: false
        LibLogger.i(TAG, "detectTextWithOcrRecognizer detectText = $detectText")
        return detectText
    }

    /**
     * The default rect spans the whole input, for example (0, 0, 640, 480) for a 640x480 bitmap.
     */
    private fun extractTextWithOcrRecognizer(bitmap: Bitmap, rect: Rect = Rect(0, 0, bitmap.width, bitmap.height)): OcrResult {
        val rawResult = OcrRawResult()
        // The engine fills rawResult and reports success. On false or a null engine, an OcrResult
        // with an empty list is returned instead of throwing.
        if (recognizer?.extractInto(bitmap, rawResult) == true) {
            return OcrResultConverter.convertOCRResultToOcrResult(context, rawResult, rect)
        }
        val result = OcrResult(listOf())
        LibLogger.i(TAG, "extractTextFromRecognizer empty result")
        return result
    }

    private fun getBitmapWithinRect(bitmap: Bitmap, rect: Rect): Bitmap {
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height())
    }

    private fun hasTextWithOcrRecognizer(bitmap: Bitmap?): Boolean {
        val hasText = recognizer?.hasText(bitmap) ?: false
        LibLogger.i(TAG, "hasTextFromRecognizer hasText = $hasText")
        return hasText
    }

    /**
     * Unlike the rectangle variants, the bitmap is not cropped, and the polygon is handed to the
     * engine as is.
     */
    override fun detectBlock(bitmap: Bitmap, points: Array<out Point>): Boolean {
        LibLogger.i(TAG, "detectBlock $bitmap, points = $points")
        checkThread()
        checkIfRecognizerValid()
        return detectBlockWithOcrRecognizer(bitmap, points)
    }

    override fun initialize(language: Int) {
        LibLogger.i(TAG, "init  language = $language")
        checkThread()
        if (recognizer != null) throw IllegalStateException("Already initialized")
        // The engine is always created with OcrType.OCR_ALL. The language id is translated through
        // VisionOCRLanguage.getByValue into the engine's convertedId.
        recognizer = OcrRecognizer(context, OcrType.OCR_ALL, VisionOCRLanguage.getByValue(language).convertedId)
    }

    override fun release() {
        // There is no validity check, so releasing an uninitialized instance does nothing beyond
        // the thread check.
        checkThread()
        recognizer?.close()
        recognizer = null
    }
}
