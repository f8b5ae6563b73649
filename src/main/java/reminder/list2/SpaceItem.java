/*
 * List row backed by a SpaceCategory. Its id, index, group id, name, type and space id are read
 * from the category on each call, while rank and count are fixed at construction.
 */
package reminder.list2;

import com.samsung.android.app.reminder.base.utils.SpaceUtils;
import com.samsung.android.app.reminder.model.type.SpaceCategory;

public final class SpaceItem extends ListItem2 {
    public final SpaceCategory category;
    public final long count;
    public final int rank;

    public SpaceItem(int count, SpaceCategory category) {
        this.category = category;
        // Rank is computed once by SpaceUtils from the category. Later changes to the category do
        // not update it, and a null category is not guarded here.
        this.rank = SpaceUtils.INSTANCE.getCategoryType(category);
        this.count = count;
    }

    @Override
    public final int getRank() {
        return rank;
    }

    @Override
    public final long getIndex() {
        return category.getIndex();
    }

    @Override
    public final long getId() {
        return category.getId();
    }

    @Override
    public final long getCount() {
        return count;
    }

    @Override
    public final String getGroupId() {
        return category.getGroupId();
    }

    @Override
    public final String getTitle() {
        return category.getName();
    }

    @Override
    public final int getType() {
        return category.getType();
    }

    /**
     * The space id is returned as the subtitle, which is what ListItem2.getSpaceId reads.
     */
    @Override
    public final String getSubtitle() {
        return category.getSpaceId();
    }
}
