/*
 * Maps all-day alert presets to the boxed Integer codes 1 to 4, with CUSTOM as 1; value() returns
 * the Integer, not an int.
 */
package com.samsung.android.libcalendar.common.utils;

public enum SALoggingUtils$AddEventDimensionValue$AlertAllDayPreset {
        CUSTOM(1), DAY_OF_EVENT_AT_9AM(2), DAY_BEFORE_EVENT_AT_5PM(3), TWO_DAYS_BEFORE_EVENT_AT_9AM(4);

        private final Integer value;

        SALoggingUtils$AddEventDimensionValue$AlertAllDayPreset(final Integer text) {
            this.value = text;
        }

        public Integer value() {
            return value;
        }
    }
