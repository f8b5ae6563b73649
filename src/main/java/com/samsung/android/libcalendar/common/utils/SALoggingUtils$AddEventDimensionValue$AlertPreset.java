/*
 * Maps alert presets to int codes 0 to 5, with NONE as 0 and CUSTOM as 1; value() returns the
 * primitive code.
 */
package com.samsung.android.libcalendar.common.utils;

public enum SALoggingUtils$AddEventDimensionValue$AlertPreset {
        NONE(0), CUSTOM(1), AT_TIME(2), BEFORE_10_MIN(3), A_HOUR_BEFORE(4), A_DAY_BEFORE(5);

        private final int value;

        SALoggingUtils$AddEventDimensionValue$AlertPreset(final int text) {
            this.value = text;
        }

        public int value() {
            return value;
        }
    }
