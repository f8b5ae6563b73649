/*
 * Maps sticker categories to string codes "1" to "8", with EMPTY "1" and NOT_AVAILABLE "2" before
 * the six named categories.
 */
package com.samsung.android.libcalendar.common.utils;

public enum SALoggingUtils$AddEventDimensionValue$StickerCategory {
        EMPTY("1"), NOT_AVAILABLE("2"), MY_EMOJI("3"), EVENTS("4"), ACTIVITIES("5"), EMOTIONS("6"), FOOD("7"), FROM_MARKET("8");

        private final String value;

        SALoggingUtils$AddEventDimensionValue$StickerCategory(final String text) {
            this.value = text;
        }

        public String value() {
            return value;
        }
    }
