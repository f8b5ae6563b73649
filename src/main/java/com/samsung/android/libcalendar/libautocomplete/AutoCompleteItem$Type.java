/*
 * Declares seven item kinds as plain enum constants, with no fields or methods.
 */
package com.samsung.android.libcalendar.libautocomplete;

public enum AutoCompleteItem$Type {
    IN_SUGGESTION,
    PREDICTION_TIME,
    PREDICTION_PLACE,
    REMINDER_SUGGESTED_IN_OUT,
    EVENT,
    TASK,
    REMINDER;
}
