// Stand-in for the maker's SCS text SDK class com.samsung.android.sdk.scs.ai.text.reminder.ReminderEntity: the place and
// the get-in / get-out state its reminder text extraction reports (the app reads them back with valueOf from the
// extraction result bundle). Only the constants the app names.
package com.samsung.android.sdk.scs.ai.text.reminder;

public class ReminderEntity {
    /** The place a reminder sentence refers to. */
    public enum Place {
        HOME, WORK, SCHOOL, CAR
    }

    /** Whether the reminder is for arriving at (GET_IN) or leaving (GET_OUT) the place. */
    public enum State {
        GET_IN, GET_OUT
    }
}
