/*
 * Encodes the all-day switch as a string code from value(): OFF is "0" and ON is "1".
 */
package com.samsung.android.libcalendar.common.utils;

public enum SALoggingUtils$AddEventDimensionValue$AllDay {
        OFF("0"), ON("1");

        private final String value;

        SALoggingUtils$AddEventDimensionValue$AllDay(final String text) {
            this.value = text;
        }

        public String value() {
            return value;
        }
    }
