/*
 * Builds the trash list for a set of space types. It loads those space categories into a map keyed
 * by space id, queries trashed reminders of the same types, attaches a category to each and
 * returns the items through the callback. A reminder whose space is missing from the map gets the
 * default list space when its own category is type 2, and the local space otherwise. All of this
 * work, including the callback, runs on the calling thread.
 */
package app.space.sync;

import androidx.room.util.DBUtil;
import app.log2.Logger2;
import app.reminder.attachment.ReminderBundle;
import app.reminder.attachment.TrashItem;
import com.samsung.android.app.reminder.model.repository.ArrayListCallback;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.room.dao.ItemsWithRelationsQuery;
import com.samsung.android.app.reminder.room.dao.SpaceCategoryDao;
import com.samsung.android.app.reminder.room.dao.TrashReader;

import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TrashListLoader implements Runnable {
    public final TrashDataSource dataSource;
    public final List spaceTypes;
    public final ArrayListCallback callback;

    public TrashListLoader(TrashDataSource trashDataSource, List list, ArrayListCallback arrayListCallback) {
        this.dataSource = trashDataSource;
        this.spaceTypes = list;
        this.callback = arrayListCallback;
    }

    @Override
    public final void run() {
        TrashDataSource trashDataSource = this.dataSource;
        SpaceCategoryDao spaceDao = trashDataSource.spaceDao;
        List spaceTypes = this.spaceTypes;
        int[] types = kotlin.collections.CollectionsKt.toIntArray((Collection) spaceTypes);
        Iterable spaceCategories = (Iterable) spaceDao.getSpaceCategoriesByTypes(Arrays.copyOf(types, types.length));
        // mapCapacity turns the expected count into a capacity meant to avoid rehashing, with 10
        // as the fallback size when the Iterable's size is unknown; the result is floored at 16.
        int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(spaceCategories, 10));
        Map linkedHashMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (SpaceCategory category : (Iterable<SpaceCategory>) spaceCategories) {
            // A later category with the same space id replaces the earlier one, and insertion
            // order is kept.
            linkedHashMap.put(category.getSpaceId(), category);
        }
        TrashReader trashDao = trashDataSource.trashDao;
        StringBuilder queryBuilder = new StringBuilder("SELECT * FROM reminder_trash WHERE trash_type = ? AND space_type IN(");
        // Adds one placeholder per space type, so three types give IN(?,?,?). The query string and
        // the type list go to ItemsWithRelationsQuery together, so their counts must match.
        androidx.room.util.StringUtil.appendPlaceholders(queryBuilder, spaceTypes.size());
        String query = queryBuilder.append(")").toString();
        Iterable reminderTrashCacheItem = (List) DBUtil.performBlocking(trashDao.database, true, true,
                new ItemsWithRelationsQuery(query, spaceTypes, trashDao));
        ArrayList arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(reminderTrashCacheItem, 10));
        for (ReminderBundle reminderCache : (Iterable<ReminderBundle>) reminderTrashCacheItem) {
            Reminder reminder = reminderCache.reminder;
            TrashItem trashItem;
            if (linkedHashMap.containsKey(reminder.getSpaceId())) {
                SpaceCategory spaceCat = (SpaceCategory) kotlin.collections.MapsKt.getValue(linkedHashMap, reminder.getSpaceId());
                trashItem = TrashDataSource.populateReminder(reminderCache, spaceCat);
            } else {
                // Items of an unloaded space fall back to the default list space or the local space.
                Collection defaultCats = spaceDao.getSpaceCategoriesByTypes(2);
                SpaceCategory cat = reminder.getSpaceCategory();
                String spaceId = "LOCAL_SPACE";
                if (cat != null && cat.getType() == 2) {
                    Function1 matcher = new DefaultSpaceMatcher();
                    SpaceCategory defaultCat = (SpaceCategory) defaultCats.stream()
                            .filter(item -> (Boolean) matcher.invoke(item))
                            .findFirst()
                            .orElse(null);
                    if (defaultCat != null) {
                        spaceId = defaultCat.getSpaceId();
                    }
                    // If the chosen id is not a key of the map, for instance because type 2 was
                    // not requested, get returns null and populateReminder receives null.
                    SpaceCategory spaceCat2 = (SpaceCategory) linkedHashMap.get(spaceId);
                    trashItem = TrashDataSource.populateReminder(reminderCache, spaceCat2);
                } else {
                    // Reminders with no category, or a category other than type 2, use the map's
                    // LOCAL_SPACE entry, which can likewise be null.
                    SpaceCategory spaceCat3 = (SpaceCategory) linkedHashMap.get("LOCAL_SPACE");
                    trashItem = TrashDataSource.populateReminder(reminderCache, spaceCat3);
                }
            }
            arrayList.add(trashItem);
        }
        Logger2.logInfo("ReminderTrashDataSource", "getReminderList run reminderList " + arrayList.size());
        this.callback.onArrayListResult(arrayList);
    }
}
