/*
 * Runs the ocr Recognizer on Android bitmaps to detect text, extract it into an OcrResult, check
 * for handwriting or a block, and report engine support. Each operation builds a Recognizer for a
 * single call and closes it before returning. Integer language ids go through VisionOCRLanguage,
 * so unknown ids become automatic detection. The overloads that take a validRect first crop the
 * bitmap to it, then pass the rect to OcrResultConverter, which shifts coordinates back into the
 * full bitmap's space.
 */
package com.samsung.android.app.sdk.deepsky.visiontext.ocrwrapper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.util.Log

import androidx.appcompat.widget.d3_2

import com.samsung.android.app.sdk.deepsky.logger.LibLogger
import com.samsung.android.sdk.pen.ocr.SpenOcrEngine

import ocr.OcrData
import ocr.OcrLanguage
import ocr.OcrType
import ocr.PrintedRecognizer
import ocr.Recognizer

object OcrWrapper {
    private const val TAG = "OcrWrapper"

    /**
     * Recognizes the whole bitmap; the empty Rect() leaves coordinates unshifted.
     */
    fun extractText(context: Context, bitmap: Bitmap, language: Int): OcrResult {
        return extractTextFromRecognizer(
            context,
            bitmap,
            getConvertedLang(language),
            Rect()
        )
    }

    fun isTextDetected(context: Context, bitmap: Bitmap, language: Int): Boolean {
        return isDetectedFromRecognizer(
            context,
            bitmap,
            getConvertedLang(language)
        )
    }

    fun extractText(context: Context, bitmap: Bitmap): OcrResult {
        return extractTextFromRecognizer(context, bitmap, OcrLanguage.AUTO, Rect())
    }

    /**
     * A rect with zero width or height means no crop, and the whole bitmap is checked. Otherwise
     * Bitmap.createBitmap copies only that area, and it throws IllegalArgumentException if the
     * rect reaches past the bitmap's edges.
     */
    fun isTextDetected(context: Context, bitmap: Bitmap, language: Int = VisionOCRLanguage.All.id, validRect: Rect): Boolean {
        LibLogger.d(TAG, "isTextDetected with rect = $validRect")
        if (validRect.width() == 0 || validRect.height() == 0) {
            LibLogger.i(TAG, "isTextDetected validRect.width() = ${validRect.width()}, validRect.height() = ${validRect.height()}")
            return isDetectedFromRecognizer(context, bitmap, getConvertedLang(language))
        } else {
            val croppedBitmap = Bitmap.createBitmap(
                bitmap,
                validRect.left,
                validRect.top,
                validRect.width(),
                validRect.height()
            )
            return isDetectedFromRecognizer(context, croppedBitmap, getConvertedLang(language))
        }
    }

    fun extractText(context: Context, bitmap: Bitmap, language: Int = VisionOCRLanguage.All.id, validRect: Rect): OcrResult {
        LibLogger.d(TAG, "extractText with rect = $validRect")
        // With no crop, validRect is still passed on, so its left and top are added to every
        // coordinate; for Rect() both are zero.
        if (validRect.width() == 0 || validRect.height() == 0) {
            LibLogger.i(TAG, "isTextDetected validRect.width() = ${validRect.width()}, validRect.height() = ${validRect.height()}")
            return extractTextFromRecognizer(
                context,
                bitmap,
                getConvertedLang(language),
                validRect
            )
        } else {
            val croppedBitmap = Bitmap.createBitmap(
                bitmap,
                validRect.left,
                validRect.top,
                validRect.width(),
                validRect.height()
            )
            // Coordinates from the crop start at its own origin, and passing validRect lets the
            // converter add left and top back. Example: a word at (5, 5) in a crop starting at
            // (200, 300) ends up at (205, 305).
            return extractTextFromRecognizer(
                context,
                croppedBitmap,
                getConvertedLang(language),
                validRect
            )
        }
    }

    fun isTextDetected(context: Context, bitmap: Bitmap): Boolean {
        return isDetectedFromRecognizer(context, bitmap, OcrLanguage.AUTO)
    }

    fun detectBlock(
        context: Context,
        bitmap: Bitmap,
        points: Array<Point>,
        language: Int,
        ocrType: OcrType = OcrType.OCR_ALL,
    ): Boolean {
        val myRecognizer = Recognizer(context, ocrType, getConvertedLang(language))
        val detectBlock = myRecognizer.detectBlock(bitmap, points)
        LibLogger.i(TAG, "blockDetected:$detectBlock")
        myRecognizer.close()
        return detectBlock
    }

    /**
     * The bitmap may be null and is handed to the recognizer as is, and a handwriting-type
     * recognizer is always used.
     */
    fun isHandwritten(context: Context, bitmap: Bitmap?, language: Int): Boolean {
        val myRecognizer = Recognizer(context, OcrType.OCR_HANDWRITTEN, getConvertedLang(language))
        val h = myRecognizer.isHandwritten(bitmap)
        LibLogger.i(TAG, "isHandwritten:$h")
        myRecognizer.close()
        return h
    }

    /**
     * The installed engine is passed through d3_2.j, and the returned number picks the branch. For
     * 0 or 1, the check depends on the type. For 2, handwriting is reported as supported and other
     * types defer to the printed recognizer. Any other number is logged and gives false.
     */
    fun isSupported(context: Context, ocrType: OcrType = OcrType.OCR_ALL): Boolean {
        val isInstalledOcrEngine = Recognizer.getInstalledEngine(context)
        val recognizerVersion = d3_2.j(isInstalledOcrEngine)
        val recognizerType = OcrType.OCR_HANDWRITTEN
        when (recognizerVersion) {
            // OCR_ALL needs both checks to pass; if either fails, control falls through to return
            // false.
            0, 1 -> if (OcrType.OCR_ALL == ocrType) {
                if (PrintedRecognizer.isSupported() && SpenOcrEngine.c(context)) {
                    return true
                }
            } else if (OcrType.OCR_PRINTED == ocrType) {
                return PrintedRecognizer.isSupported()
            } else if (recognizerType == ocrType) {
                return SpenOcrEngine.c(context)
            } else {
                Log.e("RecognizerSupporter", "Undefined OCR Type : $ocrType")
            }
            2 -> if (ocrType == recognizerType) {
                return true
            } else {
                return PrintedRecognizer.isSupported()
            }
            else -> Log.e("Recognizer", "Undefined Recognizer Version")
        }
        return false
    }

    private fun extractTextFromRecognizer(
        context: Context,
        bitmap: Bitmap,
        language: OcrLanguage,
        rect: Rect,
        ocrType: OcrType = OcrType.OCR_ALL,
    ): OcrResult {
        val myRecognizer = Recognizer(context, ocrType, language)
        val myOCROutData = OcrData()
        LibLogger.i(TAG, "extractText with Language")
        // recognize fills myOCROutData and reports success, and the recognizer is closed before
        // the data is converted.
        val extractText = myRecognizer.recognize(bitmap, myOCROutData)
        myRecognizer.close()
        // On failure, an OcrResult with no blocks is returned and entity extraction is skipped.
        return if (extractText) {
            OcrResultConverter.convertOCRResultToOcrResult(context, myOCROutData, rect)
        } else OcrResult(emptyList())
    }

    /**
     * Example: 0 gives ENGLISH, while an unlisted id such as 7 falls back to All and gives AUTO.
     */
    private fun getConvertedLang(language: Int) = VisionOCRLanguage.getByValue(language).convertedId

    private fun isDetectedFromRecognizer(
        context: Context,
        bitmap: Bitmap,
        language: OcrLanguage,
        ocrType: OcrType = OcrType.OCR_ALL,
    ): Boolean {
        val myRecognizer = Recognizer(context, ocrType, language)
        val detectText = myRecognizer.detectText(bitmap)
        LibLogger.i(TAG, "isTextDetected isDetected:$detectText")
        myRecognizer.close()
        return detectText
    }
}
