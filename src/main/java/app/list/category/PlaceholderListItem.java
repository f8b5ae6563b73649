/*
 * List item with fixed id 0 and list type 10; isContentTheSame always returns false, so a diff
 * never treats it as unchanged.
 */
package app.list.category;

import com.samsung.android.app.reminder.model.type.ListItem;

public final class PlaceholderListItem implements ListItem {
    @Override
    public final int getId() {
        return 0;
    }

    @Override
    public final int getListType() {
        return 10;
    }

    @Override
    public final String getReminderUuid() {
        return ListItem.DefaultImpls.getReminderUuid(this);
    }

    @Override
    public final boolean isContentTheSame(ListItem listItem) {
        return false;
    }
}
