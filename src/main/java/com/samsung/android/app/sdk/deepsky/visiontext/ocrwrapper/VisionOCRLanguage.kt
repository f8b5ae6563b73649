/*
 * Maps the integer language ids used by callers to the OCR engine's OcrLanguage values.
 */
package com.samsung.android.app.sdk.deepsky.visiontext.ocrwrapper

import ocr.OcrLanguage

enum class VisionOCRLanguage(val id: Int) {
    All(-1) {
        override val convertedId: OcrLanguage
            get() = OcrLanguage.AUTO
    },
    English(0) {
        override val convertedId: OcrLanguage
            get() = OcrLanguage.ENGLISH
    },
    Korean(1) {
        override val convertedId: OcrLanguage
            get() = OcrLanguage.KOREAN
    };

    internal abstract val convertedId: OcrLanguage

    companion object {
        /**
         * Any id not listed, such as 5, falls back to All.
         */
        fun getByValue(value: Int) = values().firstOrNull { it.id == value } ?: All
    }
}
