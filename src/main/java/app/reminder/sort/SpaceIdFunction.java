/*
 * Maps a Reminder to the value of getSpaceId(); input of any other type fails the cast.
 */
package app.reminder.sort;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Function;

public final class SpaceIdFunction implements Function {
    @Override
    public final Object apply(Object obj) {
        return ((Reminder) obj).getSpaceId();
    }
}
