/*
 * Maps video link states to string codes, EMPTY "1", NOT_AVAILABLE "2" and GOOGLE "3", which
 * value() returns.
 */
package com.samsung.android.libcalendar.common.utils;

public enum SALoggingUtils$AddEventDimensionValue$VideoReference {
        EMPTY("1"), NOT_AVAILABLE("2"), GOOGLE("3");

        private final String value;

        SALoggingUtils$AddEventDimensionValue$VideoReference(final String text) {
            this.value = text;
        }

        public String value() {
            return value;
        }
    }
