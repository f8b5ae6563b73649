/*
 * Implements d1_2 with no methods of its own and only holds the ReminderListCallback given at
 * construction.
 */
package ui.scroll;

import androidx.recyclerview.widget.d1_2;

public final class DelegateHolder implements d1_2 {
    public final ReminderListCallback delegate;

    public DelegateHolder(ReminderListCallback reminderListCallback) {
        this.delegate = reminderListCallback;
    }
}
