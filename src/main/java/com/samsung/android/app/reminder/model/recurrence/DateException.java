/*
 * Checked exception that carries only a message string, with a fixed serial version.
 */
package com.samsung.android.app.reminder.model.recurrence;

public class DateException extends Exception {

    private static final long serialVersionUID = 1L;

    public DateException(String message) {
        super(message);
    }
}
