/*
 * Maps attachment sources to string codes "0" to "6", with EMPTY as "0" and NOT_AVAILABLE as "1"
 * before the named sources.
 */
package com.samsung.android.libcalendar.common.utils;

public enum SALoggingUtils$AddEventDimensionValue$Attachment {
        EMPTY("0"), NOT_AVAILABLE("1"), MY_FILES("2"), SAMSUNG_NOTES("3"), GALLERY("4"), ONE_DRIVE("5"), GOOGLE_DRIVE("6");

        private final String value;

        SALoggingUtils$AddEventDimensionValue$Attachment(final String text) {
            this.value = text;
        }

        public String value() {
            return value;
        }
    }
