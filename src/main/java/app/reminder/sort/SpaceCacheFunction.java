/*
 * Returns the ReminderListItem cached for the space category fixed at construction, and creates
 * and stores one when it is missing. Entries live in the cache's cacheById map under a key built
 * from the space id followed by the category name. A new item takes the category's id and the
 * display name that SpaceUtils resolves with the cache's context.
 */
package app.reminder.sort;

import com.samsung.android.app.reminder.base.utils.SpaceUtils;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import reminder.list.CalendarColorProviderCache;
import reminder.list.ReminderListItem;

import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public final class SpaceCacheFunction implements Function {
    public final SpaceCategory spaceCategory;

    public SpaceCacheFunction(SpaceCategory spaceCategory) {
        this.spaceCategory = spaceCategory;
    }

    @Override
    public final Object apply(Object obj) {
        CalendarColorProviderCache calendarColorProviderCache = (CalendarColorProviderCache) obj;
        ConcurrentHashMap concurrentHashMap = calendarColorProviderCache.cacheById;
        SpaceCategory spaceCategory = this.spaceCategory;
        // The key is built by string concatenation, so a category whose name changes gets a new
        // key and a new item; the old entry is left in place.
        ReminderListItem reminderListItem = (ReminderListItem) concurrentHashMap.get(spaceCategory.getSpaceId() + spaceCategory.getName());
        if (reminderListItem == null) {
            int id = spaceCategory.getId();
            String spaceTitle = SpaceUtils.INSTANCE.getCategoryDisplayName(calendarColorProviderCache.context, spaceCategory);
            reminderListItem = new ReminderListItem(id, spaceTitle);
            // The put uses the same key expression as the lookup, so the next call for this
            // category finds this item.
            concurrentHashMap.put(spaceCategory.getSpaceId() + spaceCategory.getName(), reminderListItem);
        }
        return reminderListItem;
    }
}
