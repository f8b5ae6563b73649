package app.list.category;

import com.samsung.android.app.reminder.model.type.ListItem;

/**
 * Header row of list type 20 with id 0. Content is never the same, so a diff always treats it as
 * changed.
 */
public final class HeaderListItem implements ListItem {
    public int position;
    public boolean isExpanded;

    @Override
    public final int getId() {
        return 0;
    }

    @Override
    public final int getListType() {
        return 20;
    }

    @Override
    public final String getReminderUuid() {
        return ListItem.DefaultImpls.getReminderUuid(this);
    }

    @Override
    public final boolean isContentTheSame(ListItem other) {
        return false;
    }
}
