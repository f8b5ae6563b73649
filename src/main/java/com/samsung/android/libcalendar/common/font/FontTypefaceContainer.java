package com.samsung.android.libcalendar.common.font;

import typeface.AlarmIntentFactory;

public enum FontTypefaceContainer {
    INSTANCE;

    private AlarmIntentFactory mFontTypeface;

    public synchronized void clear() {
        mFontTypeface = null;
    }

    /**
     * Lazily creates one shared instance; synchronized so two threads never build separate ones.
     * After clear(), the next call builds a fresh instance.
     */
    public synchronized AlarmIntentFactory get() {
        if (mFontTypeface == null) {
            mFontTypeface = new AlarmIntentFactory();
        }
        return mFontTypeface;
    }
}
