package app.reminder.migration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public abstract class RoomTableHelper {
    /**
     * Stores value under key, replacing any earlier entry, and returns a new empty set.
     */
    public static LinkedHashSet putForeignKey(LinkedHashMap foreignKeys, String key, androidx.room.util.TableInfo.Column value) {
        foreignKeys.put(key, value);
        return new LinkedHashSet<>();
    }
}
