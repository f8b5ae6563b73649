/*
 * Maps location kinds to string codes "0" to "5": EMPTY and NOT_AVAILABLE come first, then plain
 * text, then three map providers.
 */
package com.samsung.android.libcalendar.common.utils;

public enum SALoggingUtils$AddEventDimensionValue$Location {
        EMPTY("0"), NOT_AVAILABLE("1"), TEXT_ONLY("2"), MAP_KAKAO("3"), MAP_GOOGLE("4"), MAP_AMAP("5");

        private final String value;

        SALoggingUtils$AddEventDimensionValue$Location(final String text) {
            this.value = text;
        }

        public String value() {
            return value;
        }
    }
