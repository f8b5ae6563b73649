/*
 * Enumerates six provider kinds, with no fields or methods.
 */
package com.samsung.android.libcalendar.libautocomplete.provider;

public enum ProviderType {
    PREDICTION,
    EVENT,
    TASK,
    REMINDER,
    IN_SUGGESTION,
    SUGGESTED_IN_OUT,
    ;
}
