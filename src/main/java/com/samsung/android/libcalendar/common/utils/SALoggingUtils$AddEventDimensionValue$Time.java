/*
 * Encodes whether the time was edited as a string code: NOT_CHANGED "1", CHANGED "2" and
 * NOT_AVAILABLE "3".
 */
package com.samsung.android.libcalendar.common.utils;

public enum SALoggingUtils$AddEventDimensionValue$Time {
        NOT_CHANGED("1"), CHANGED("2"), NOT_AVAILABLE("3");

        private final String value;

        SALoggingUtils$AddEventDimensionValue$Time(final String text) {
            this.value = text;
        }

        public String value() {
            return value;
        }
    }
