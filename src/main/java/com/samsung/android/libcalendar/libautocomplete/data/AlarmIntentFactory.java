/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.samsung.android.libcalendar.libautocomplete.data;

public final class AlarmIntentFactory {
}
