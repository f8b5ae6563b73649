package app.alarm;

import com.samsung.android.app.reminder.model.type.Dates;

import java.util.function.Function;

/**
 * Maps a Dates item to its reminder uuid.
 */
public final class ReminderUuidMapper implements Function {

    @Override
    public final Object apply(Object container) {
        return ((Dates) container).getReminderUuid();
    }
}
