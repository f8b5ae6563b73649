/*
 * Converts a ContentsType to and from its enum position, e.g. CHECK to 2; an int outside 0 to 3
 * throws ArrayIndexOutOfBoundsException.
 */
package com.samsung.android.app.reminder.model.type.v9;

public class ContentTypeConverter {

    public static int toInteger(Contents.ContentsType mEventType) {
        return mEventType.ordinal();
    }

    public static Contents.ContentsType toContentsType(int contentsType){
        return Contents.ContentsType.values()[contentsType];
    }

}
