/*
 * One result page, holding its layout TextBlock array in a public mutable field.
 */
package com.samsung.android.ocr;

import layout.TextBlock;

public final class MOCRResult$Page {
    public TextBlock []blocks;
}
