/*
 * Fills a caller's map with categories keyed by space id, as a forEach consumer. When two
 * categories share a space id, only the later one stays in the map.
 */
package app.space.sync;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

import java.util.HashMap;
import java.util.function.Consumer;

public final class SpaceCategoryCollector implements Consumer {
    public final HashMap categoriesById;

    public SpaceCategoryCollector(HashMap categoriesById) {
        this.categoriesById = categoriesById;
    }

    @Override
    public final void accept(Object obj) {
        SpaceCategory category = (SpaceCategory) obj;
        this.categoriesById.put(category.getSpaceId(), category);
    }
}
