/*
 * Encodes the date kind as a string code from value(): LUNAR_DATE is "0" and SOLAR_DATE is "1".
 */
package com.samsung.android.libcalendar.common.utils;

public enum SALoggingUtils$AddEventDimensionValue$SolarLunar {
        LUNAR_DATE("0"), SOLAR_DATE("1");

        private final String value;

        SALoggingUtils$AddEventDimensionValue$SolarLunar(final String text) {
            this.value = text;
        }

        public String value() {
            return value;
        }
    }
