/*
 * Maps sticker account kinds to string codes "1" to "5". EMPTY is "1" here, not "0" as in some
 * sibling enums.
 */
package com.samsung.android.libcalendar.common.utils;

public enum SALoggingUtils$AddEventDimensionValue$StickerAccount {
        EMPTY("1"), NOT_AVAILABLE("2"), LOCAL("3"), SAMSUNG("4"), GOOGLE("5");

        private final String value;

        SALoggingUtils$AddEventDimensionValue$StickerAccount(final String text) {
            this.value = text;
        }

        public String value() {
            return value;
        }
    }
