/*
 * Converts between ContentsType and its int form by ordinal position, through one shared INSTANCE.
 */
package com.samsung.android.app.reminder.data.sync.synchronizer.model;

import e.f.a.e_2;

public final class TextTypeConverter {
    public static final TextTypeConverter INSTANCE = new TextTypeConverter();

    /**
     * There is no bounds check here, so a negative int or one of 5 or more throws.
     */
    public final Text.ContentsType toContentsType(int type) {
        return Text.ContentsType.values()[type];
    }

    public final int toInteger(Text.ContentsType contentsType) {
        e_2.d(contentsType, "type");
        return contentsType.ordinal();
    }
}
