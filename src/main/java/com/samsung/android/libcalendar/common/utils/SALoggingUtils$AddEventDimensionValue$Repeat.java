/*
 * Maps repeat choices to string codes. NEVER is "1", and the others are spaced by three from "2":
 * "2", "5", "8", "11", "14", "17".
 */
package com.samsung.android.libcalendar.common.utils;

public enum SALoggingUtils$AddEventDimensionValue$Repeat {
        NEVER("1"), DAILY_FOREVER("2"), WEEKLY_FOREVER("5"), MONTHLY_FOREVER("8"), YEARLY_FOREVER("11"), CUSTOM_FOREVER("14"), LUNAR_FOREVER("17");

        private final String value;

        SALoggingUtils$AddEventDimensionValue$Repeat(final String text) {
            this.value = text;
        }

        public String value() {
            return value;
        }
    }
