/*
 * Gives three fixed string codes, EMPTY "0", MAX "5" and NOT_AVAILABLE "6", and no constant here
 * uses "1" to "4".
 */
package com.samsung.android.libcalendar.common.utils;

public enum SALoggingUtils$AddEventDimensionValue$Invitee {
        EMPTY("0"), MAX("5"), NOT_AVAILABLE("6");

        private final String value;

        SALoggingUtils$AddEventDimensionValue$Invitee(final String text) {
            this.value = text;
        }

        public String value() {
            return value;
        }
    }
