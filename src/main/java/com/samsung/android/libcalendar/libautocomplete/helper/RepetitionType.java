/*
 * Enumerates two repetition kinds, with no fields or methods.
 */
package com.samsung.android.libcalendar.libautocomplete.helper;

public enum RepetitionType {
    REMINDER_NORMAL,
    REMINDER_MS;
}
