/*
 * Maps the pause-alert choices to string codes "0" to "4", with OFF as "0" and the kinds of day
 * numbered after it.
 */
package com.samsung.android.libcalendar.common.utils;

public enum SALoggingUtils$AddEventDimensionValue$PauseAlert {
        OFF("0"), PUBLIC_HOLIDAYS("1"), SUB_AND_TEMP("2"), SATURDAYS("3"), SUNDAYS("4");

        private final String value;

        SALoggingUtils$AddEventDimensionValue$PauseAlert(final String text) {
            this.value = text;
        }

        public String value() {
            return value;
        }
    }
