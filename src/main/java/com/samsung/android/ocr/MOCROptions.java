/*
 * Options type built from a RecognitionConfig; it declares no fields or methods.
 */
package com.samsung.android.ocr;

import recognition.RecognitionConfig;

public final class MOCROptions {

    public MOCROptions(RecognitionConfig config) {
    }
}
