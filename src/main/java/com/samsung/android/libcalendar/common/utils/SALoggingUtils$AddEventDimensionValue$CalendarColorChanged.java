/*
 * Encodes whether the calendar color changed as a string flag from value(): NO is "0" and YES is
 * "1".
 */
package com.samsung.android.libcalendar.common.utils;

public enum SALoggingUtils$AddEventDimensionValue$CalendarColorChanged {
        NO("0"), YES("1");

        private final String value;

        SALoggingUtils$AddEventDimensionValue$CalendarColorChanged(final String text) {
            this.value = text;
        }

        public String value() {
            return value;
        }
    }
