/*
 * Unchecked exception carrying only a message, so callers need not declare or catch it.
 */
package com.samsung.android.app.reminder.model.recurrence;

public class EventRecurrence$InvalidFormatException extends RuntimeException {
    public EventRecurrence$InvalidFormatException(String message) {
        super(message);
    }
}
