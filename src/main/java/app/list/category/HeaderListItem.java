package app.list.category;

import com.samsung.android.app.reminder.model.type.ListItem;

/**
 * Header row of list type 20 with id 0. Content is never the same, so a diff always treats it as
 * changed.
 */
public final class HeaderListItem implements ListItem {
    public int position;
    public boolean isExpanded;

    /** The search filter flags this row shows (the same value as position). */
    public final int getFilterType() {
        return position;
    }

    public final void setFilterType(int filterType) {
        position = filterType;
    }

    /** Read back as the saved filter type of the search screen (the same value as position). */
    public final int getCount() {
        return position;
    }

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
