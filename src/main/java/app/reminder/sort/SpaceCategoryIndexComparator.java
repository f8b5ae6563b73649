/*
 * Orders space categories by index ascending via Long.compare; ReminderSortHelper also keeps a
 * reversed instance for descending order.
 */
package app.reminder.sort;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

import java.util.Comparator;

public final class SpaceCategoryIndexComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        SpaceCategory spaceCategory = (SpaceCategory) obj;
        SpaceCategory spaceCategory2 = (SpaceCategory) obj2;
        return Long.compare(spaceCategory.getIndex(), spaceCategory2.getIndex());
    }
}
