/*
 * Maps visibility choices to string codes "1" to "4", with NOT_AVAILABLE last at "4" after the
 * three real settings.
 */
package com.samsung.android.libcalendar.common.utils;

public enum SALoggingUtils$AddEventDimensionValue$Visibility {
        CALENDAR_DEFAULT("1"), PRIVATE("2"), PUBLIC("3"), NOT_AVAILABLE("4");

        private final String value;

        SALoggingUtils$AddEventDimensionValue$Visibility(final String text) {
            this.value = text;
        }

        public String value() {
            return value;
        }
    }
