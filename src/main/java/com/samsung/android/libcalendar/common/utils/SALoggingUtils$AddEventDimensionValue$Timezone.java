/*
 * Encodes the time zone choice as string codes "0" to "2", for NONE, CHANGED and NOT_AVAILABLE,
 * which value() returns.
 */
package com.samsung.android.libcalendar.common.utils;

public enum SALoggingUtils$AddEventDimensionValue$Timezone {
        NONE("0"), CHANGED("1"), NOT_AVAILABLE("2");

        private final String value;

        SALoggingUtils$AddEventDimensionValue$Timezone(final String text) {
            this.value = text;
        }

        public String value() {
            return value;
        }
    }
