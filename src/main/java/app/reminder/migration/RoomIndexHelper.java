/*
 * Adds a foreign key entry to the given set and returns a new empty `LinkedHashSet` whose element
 * type is chosen by the caller.
 */
package app.reminder.migration;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class RoomIndexHelper {
    public static <T> LinkedHashSet<T> addIndex(Set<androidx.room.util.TableInfo.ForeignKey> indices, androidx.room.util.TableInfo.ForeignKey value) {
        // The set keeps its own rules, so adding an equal entry again leaves it unchanged.
        indices.add(value);
        return new LinkedHashSet<>();
    }
}
