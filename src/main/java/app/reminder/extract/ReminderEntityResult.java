/*
 * Mutable holder with no behavior: two int indices plus a ReminderEntity Place and State, all set
 * through public fields.
 */
package app.reminder.extract;

import com.samsung.android.sdk.scs.ai.text.reminder.ReminderEntity;
import com.samsung.android.sdk.scs.ai.text.reminder.ReminderEntity.State;

public final class ReminderEntityResult {
    public int endIndex;
    public ReminderEntity.Place place;
    public int startIndex;
    public ReminderEntity.State state;
}
