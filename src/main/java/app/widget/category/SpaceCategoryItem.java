/*
 * Category-list row of type 4 that wraps a space category; the adapter binds it to a
 * space-category view holder. Title, group id and subtitle (the space id) are read from the
 * wrapped category each time they are asked for. The count is stored here and can be changed.
 */
package app.widget.category;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

public final class SpaceCategoryItem extends CategoryItem {
    public final long id;
    public final SpaceCategory spaceCategory;
    public long count;

    public SpaceCategoryItem(SpaceCategory spaceCategory, long j) {
        // Row id is the category id plus 5000; for example, category 7 gives row id 5007.
        this.id = spaceCategory.getId() + 5000L;
        this.spaceCategory = spaceCategory;
        this.count = j;
    }

    @Override // app.widget.category.CategoryItem
    public final long getId() {
        return this.id;
    }

    @Override // app.widget.category.CategoryItem
    public final void setCount(long j) {
        this.count = j;
    }

    @Override // app.widget.category.CategoryItem, app.group.GroupInfo
    public final long getCount() {
        return this.count;
    }

    @Override // app.widget.category.CategoryItem, app.group.GroupInfo
    public final String getGroupId() {
        return this.spaceCategory.getGroupId();
    }

    @Override // app.group.GroupInfo
    public final String getTitle() {
        return this.spaceCategory.getName();
    }

    @Override // app.group.GroupInfo
    public final int getType() {
        return 4;
    }

    @Override // app.widget.category.CategoryItem, app.group.GroupInfo
    public final String getSubtitle() {
        return this.spaceCategory.getSpaceId();
    }
}
