/*
 * Applies favorite changes to each (uuid, reminder) pair it is given, for example by Map.forEach.
 * Uuids in the first list get favorite 1, uuids in the second get 0, and both get the same
 * modified time. Reminders in neither list are left untouched.
 */
package app.model;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.List;
import java.util.function.BiConsumer;

/**
 * 즐겨찾기 상태 업데이트
 */
public final class FavoriteUpdater implements BiConsumer {
    public final List favoriteUuids;
    public final long modifiedTime;
    public final List unfavoriteUuids;

    public FavoriteUpdater(long modifiedTime, List favoriteUuids, List unfavoriteUuids) {
        this.favoriteUuids = favoriteUuids;
        this.modifiedTime = modifiedTime;
        this.unfavoriteUuids = unfavoriteUuids;
    }

    @Override
    public final void accept(Object key, Object value) {
        String uuid = (String) key;
        Reminder reminder = (Reminder) value;
        List favorites = this.favoriteUuids;
        long time = this.modifiedTime;
        // A uuid in both lists ends up a favorite because this branch is checked first. A null
        // list counts as empty.
        if (favorites != null && favorites.contains(uuid)) {
            reminder.setFavorite(1);
            reminder.setModifiedTime(time);
        } else {
            List unfavorites = this.unfavoriteUuids;
            if (unfavorites == null || !unfavorites.contains(uuid)) {
                return;
            }
            reminder.setFavorite(0);
            reminder.setModifiedTime(time);
        }
    }
}
