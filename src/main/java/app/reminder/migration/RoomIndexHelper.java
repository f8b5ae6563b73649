package app.reminder.migration;

import java.util.LinkedHashSet;

public abstract class RoomIndexHelper {
    /**
     * Adds value to indices and returns a new empty set for the caller's next group.
     */
    public static LinkedHashSet addIndex(LinkedHashSet indices, androidx.room.util.TableInfo.ForeignKey value) {
        indices.add(value);
        return new LinkedHashSet<>();
    }
}
