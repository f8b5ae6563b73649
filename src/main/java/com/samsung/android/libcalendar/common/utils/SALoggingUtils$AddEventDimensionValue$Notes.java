/*
 * Maps note states to string codes, EMPTY "0", NOTE "1" and NOT_AVAILABLE "2", which value()
 * returns.
 */
package com.samsung.android.libcalendar.common.utils;

public enum SALoggingUtils$AddEventDimensionValue$Notes {
        EMPTY("0"), NOTE("1"), NOT_AVAILABLE("2");

        private final String value;

        SALoggingUtils$AddEventDimensionValue$Notes(final String text) {
            this.value = text;
        }

        public String value() {
            return value;
        }
    }
