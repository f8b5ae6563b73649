/*
 * Shares one lazily built FontTypefaces through the enum constant; get rebuilds it after clear,
 * and both methods lock on INSTANCE.
 */
package com.samsung.android.libcalendar.common.font;

import fonts.FontTypefaces;

public enum FontTypefaceContainer {
    INSTANCE;

    private FontTypefaces mFontTypeface;

    public synchronized void clear() {
        mFontTypeface = null;
    }

    public synchronized FontTypefaces get() {
        if (mFontTypeface == null) {
            mFontTypeface = new FontTypefaces();
        }
        return mFontTypeface;
    }
}
