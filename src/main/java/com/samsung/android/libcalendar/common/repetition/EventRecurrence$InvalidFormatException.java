/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package com.samsung.android.libcalendar.common.repetition;

public class EventRecurrence$InvalidFormatException extends RuntimeException {
    public EventRecurrence$InvalidFormatException(String s) {
        super(s); 
    }
}
