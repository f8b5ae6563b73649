// Stand-in for the device OCR engine's recognition type (ocr.OcrType), as the vision-text SDK names it:
// all text, printed text only, handwritten text only.
package ocr

enum class OcrType {
    OCR_ALL,
    OCR_PRINTED,
    OCR_HANDWRITTEN
}
