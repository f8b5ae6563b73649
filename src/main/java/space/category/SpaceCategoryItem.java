/*
 * Wraps a SpaceCategory and a count as a list item. The getters read from the category. With a
 * null category they return -1 for type and rank, 0 for index, and null for group, title and
 * subtitle.
 */
package space.category;

import com.samsung.android.app.reminder.base.utils.SpaceUtils;
import com.samsung.android.app.reminder.model.type.SpaceCategory;

import reminder.list2.ListItem2;

public final class SpaceCategoryItem extends ListItem2 {
    public final SpaceCategory category;
    public final long count;
    public final int viewType;

    public SpaceCategoryItem(SpaceCategory category, long count) {
        this.category = category;
        // The view type is computed once here and returned as the rank. A null category gives -1.
        this.viewType = category != null ? SpaceUtils.INSTANCE.getCategoryType(category) : -1;
        this.count = count;
    }

    @Override
    public int getRank() {
        return this.viewType;
    }

    @Override
    public long getIndex() {
        SpaceCategory spaceCategory = this.category;
        if (spaceCategory != null) {
            return spaceCategory.getIndex();
        }
        return 0L;
    }

    @Override
    public long getCount() {
        return this.count;
    }

    @Override
    public String getGroupId() {
        SpaceCategory spaceCategory = this.category;
        if (spaceCategory != null) {
            return spaceCategory.getGroupId();
        }
        return null;
    }

    @Override
    public String getTitle() {
        SpaceCategory spaceCategory = this.category;
        if (spaceCategory != null) {
            return spaceCategory.getName();
        }
        return null;
    }

    @Override
    public int getType() {
        SpaceCategory spaceCategory = this.category;
        // Returns the category's own type, which is separate from the view type used for rank.
        return spaceCategory != null ? spaceCategory.getType() : -1;
    }

    @Override
    public String getSubtitle() {
        SpaceCategory spaceCategory = this.category;
        if (spaceCategory != null) {
            // The subtitle is the category's space ID.
            return spaceCategory.getSpaceId();
        }
        return null;
    }
}
