// Stand-in for the device OCR engine's language setting (ocr.OcrLanguage), as VisionOCRLanguage maps onto it:
// automatic detection, English, Korean.
package ocr

enum class OcrLanguage {
    AUTO,
    ENGLISH,
    KOREAN
}
