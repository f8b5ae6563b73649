/*
 * Immutable holder for a text and its repeat params, carried by QuickAddSubjects.updateFlag.
 */
package com.samsung.android.app.reminder.ui.quickadd;

public final class SttResult {
    public final String text;
    public final RepeatReminderParams params;

    public SttResult(String text, RepeatReminderParams params) {
        this.text = text;
        this.params = params;
    }
}
