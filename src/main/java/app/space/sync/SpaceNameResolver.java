/*
 * Maps a space category to the name the sorter reports for its space id. The category must be
 * non-null, and a null id is passed to the sorter as is.
 */
package app.space.sync;

import app.reminder.sort.ReminderSorter;
import com.samsung.android.app.reminder.model.type.SpaceCategory;

import kotlin.jvm.functions.Function1;
public final class SpaceNameResolver implements Function1 {
    public final ReminderSorter sorter;

    public SpaceNameResolver(ReminderSorter reminderSorter) {
        this.sorter = reminderSorter;
    }

    @Override
    public final Object invoke(Object p1) {
        return this.sorter.getSpaceName(((SpaceCategory) p1).getSpaceId());
    }
}
