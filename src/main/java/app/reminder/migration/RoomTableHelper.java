/*
 * Puts a column into the given map under its key and returns a new empty `LinkedHashSet` typed by
 * the caller.
 */
package app.reminder.migration;

import java.util.LinkedHashSet;
import java.util.Map;

public abstract class RoomTableHelper {
    public static <T> LinkedHashSet<T> putForeignKey(Map<String, androidx.room.util.TableInfo.Column> foreignKeys, String key, androidx.room.util.TableInfo.Column value) {
        // Following the `Map` contract, an existing entry under the same key is replaced by
        // `value`.
        foreignKeys.put(key, value);
        return new LinkedHashSet<>();
    }
}
