/*
 * Gives each add-screen tab a fixed string code from value(): EVENT is "1" and REMINDER is "2".
 */
package com.samsung.android.libcalendar.common.utils;

public enum SALoggingUtils$AddEventDimensionValue$ADD_TAB {
        EVENT("1"), REMINDER("2");

        private final String value;

        SALoggingUtils$AddEventDimensionValue$ADD_TAB(final String text) {
            this.value = text;
        }

        public String value() {
            return value;
        }
    }
