/*
 * Enumerates five entity kinds, with no fields or methods.
 */
package com.samsung.android.libcalendar.libautocomplete.helper;

public enum EntityType {
    DATE_TIME,
    DATE_TIME_REMINDER,
    MAP_ADDRESS,
    MAP_ADDRESS_POI,
    REMINDER_IN_OUT_SUGGESTION;
}
