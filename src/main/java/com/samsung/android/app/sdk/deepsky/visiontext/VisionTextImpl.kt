/*
 * Implements the VisionText facade without holding any engine state. Each OCR call logs, rejects
 * the main thread with IllegalStateException, and delegates to OcrWrapper with the stored context,
 * so every call stands alone. Support checks skip the thread check and only query OcrWrapper. For
 * repeated work on one engine, getRecognizer returns a new RecognizerImpl each time, which the
 * caller must initialize and release on a worker thread. Entity extraction goes through
 * OcrResultConverter for a list of types and through a new OcrEntityExtractor for a single type.
 */
package com.samsung.android.app.sdk.deepsky.visiontext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.os.Looper
import androidx.annotation.Keep
import com.samsung.android.app.sdk.deepsky.common.FeatureSupportable
import com.samsung.android.app.sdk.deepsky.logger.LibLogger
import com.samsung.android.app.sdk.deepsky.visiontext.entity.EntityExtractionResult
import com.samsung.android.app.sdk.deepsky.visiontext.entity.EntityType
import com.samsung.android.app.sdk.deepsky.visiontext.entity.OcrEntityExtractor
import com.samsung.android.app.sdk.deepsky.visiontext.ocrwrapper.OcrResult
import com.samsung.android.app.sdk.deepsky.visiontext.ocrwrapper.OcrResultConverter
import com.samsung.android.app.sdk.deepsky.visiontext.ocrwrapper.OcrWrapper
import com.samsung.android.app.sdk.deepsky.visiontext.selectionui.VisionTextDrawHelperImpl
import ocr.OcrType

@Keep
class VisionTextImpl(private val context: Context) : VisionText, FeatureSupportable {

    companion object {
        private const val TAG = "VisionTextImpl"
    }

    override fun extractVisionText(bitmap: Bitmap, language: Int): OcrResult {
        LibLogger.i(TAG, "extractVisionText $bitmap, language = $language")
        checkThread()
        return OcrWrapper.extractText(context, bitmap, language)
    }

    override fun extractVisionText(bitmap: Bitmap, language: Int, validRect: Rect): OcrResult {
        LibLogger.i(TAG, "extractVisionText $bitmap, language = $language, rect = $validRect")
        checkThread()
        return OcrWrapper.extractText(context, bitmap, language, validRect)
    }

    override fun extractVisionText(bitmap: Bitmap): OcrResult {
        LibLogger.i(TAG, "extractVisionText $bitmap")
        checkThread()
        return OcrWrapper.extractText(context, bitmap)
    }

    override fun extractVisionText(bitmap: Bitmap, validRect: Rect): OcrResult {
        LibLogger.i(TAG, "extractVisionText $bitmap, rect = $validRect")
        checkThread()
        // The named argument skips language, so OcrWrapper's own default language applies.
        return OcrWrapper.extractText(context, bitmap, rect = validRect)
    }

    override fun detectVisionText(bitmap: Bitmap, language: Int): Boolean {
        LibLogger.i(TAG, "detectVisionText $bitmap, language = $language")
        checkThread()
        return OcrWrapper.isTextDetected(context, bitmap, language)
    }

    override fun detectVisionText(bitmap: Bitmap, language: Int, validRect: Rect): Boolean {
        LibLogger.i(TAG, "detectVisionText $bitmap, language = $language, rect = $validRect")
        checkThread()
        return OcrWrapper.isTextDetected(context, bitmap, language, validRect)
    }

    override fun detectVisionText(bitmap: Bitmap): Boolean {
        LibLogger.i(TAG, "detectVisionText $bitmap")
        checkThread()
        return OcrWrapper.isTextDetected(context, bitmap)
    }

    override fun detectVisionText(bitmap: Bitmap, validRect: Rect): Boolean {
        LibLogger.i(TAG, "detectVisionText $bitmap, rect = $validRect")
        checkThread()
        // Same as the extract variant: language is left to OcrWrapper's default.
        return OcrWrapper.isTextDetected(context, bitmap, rect = validRect)
    }

    override fun detectBlock(
        bitmap: Bitmap,
        points: Array<out Point>,
        language: Int,
        ocrType: OcrType
    ): Boolean {
        LibLogger.i(TAG, "detectBlock $bitmap, rect = $points")
        checkThread()
        // language and ocrType pass straight through, so callers relying on the interface defaults
        // get VisionOCRLanguage.All.id and OCR_ALL.
        return OcrWrapper.detectBlock(context, bitmap, points, language, ocrType)
    }

    private fun checkThread() {
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            throw IllegalStateException("Should be called on worker thread")
        }
    }

    /**
     * Check the support status on the library on the current device
     * @return status of library
     */
    @Keep
    override fun isSupported(): Boolean {
        // The no-argument form comes from FeatureSupportable. Neither support check calls
        // checkThread, so both may run on the main thread.
        val supported = OcrWrapper.isSupported(context)
        LibLogger.i(TAG, "isSupported $supported")
        return supported
    }

    @Keep
    override fun isSupported(ocrType: OcrType): Boolean {
        val supported = OcrWrapper.isSupported(context, ocrType)
        LibLogger.i(TAG, ocrType.name + " is supported on this device")
        return supported
    }

    /**
     * Get the object of recognizer
     * @return object
     */
    @Keep
    override fun getRecognizer(): Recognizer {
        // A new, uninitialized instance on every call. Using it before initialize throws
        // IllegalStateException, and the instance is not tracked here.
        val recognizerImpl = RecognizerImpl(context)
        LibLogger.d("DeepSkyStar", "RecognizerImpl object -->$recognizerImpl")
        return recognizerImpl
    }

    override fun extractEntity(ocrResult: OcrResult, entityTypes: List<EntityType>): OcrResult {
        LibLogger.i(TAG, "extractEntity, types: ${entityTypes.joinToString(",")}}")
        checkThread()
        // An empty type list is replaced by PHONE and EMAIL, so listOf() becomes [PHONE, EMAIL]. A
        // non-empty list is used as given.
        val list = (entityTypes.takeIf { it.isNotEmpty() }) ?: listOf(EntityType.PHONE, EntityType.EMAIL)
        return OcrResultConverter.createOcrResultWithEntityInfo(context, ocrResult, list, null)
    }

    override fun extractEntity(
        ocrResult: OcrResult,
        entityType: EntityType
    ): EntityExtractionResult {
        LibLogger.i(TAG, "extractEntity $entityType")
        checkThread()
        // The single type is wrapped in a one-element list, and a new extractor is built on every
        // call.
        return OcrEntityExtractor(context).extractEntity(ocrResult, listOf(entityType), null)
    }

    override fun getVisionTextDrawHelper(context: Context): VisionTextDrawHelper {
        // Uses the context passed in here, not the one stored in this instance.
        return VisionTextDrawHelperImpl(context)
    }
}
