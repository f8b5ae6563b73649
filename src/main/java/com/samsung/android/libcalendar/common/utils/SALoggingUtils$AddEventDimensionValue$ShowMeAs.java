/*
 * Maps busy states to string codes, BUSY "1", AVAILABLE "2" and NOT_AVAILABLE "3"; no constant
 * uses "0".
 */
package com.samsung.android.libcalendar.common.utils;

public enum SALoggingUtils$AddEventDimensionValue$ShowMeAs {
        BUSY("1"), AVAILABLE("2"), NOT_AVAILABLE("3");

        private final String value;

        SALoggingUtils$AddEventDimensionValue$ShowMeAs(final String text) {
            this.value = text;
        }

        public String value() {
            return value;
        }
    }
