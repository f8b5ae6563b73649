package app.list.category;

import com.samsung.android.app.reminder.model.type.ListItem;

/**
 * Footer row of list type 7. The id is always 0, and it reports the same content for any
 * comparison.
 */
public final class FooterItem implements ListItem {
    public String title;

    public int itemId;

    /** Title shown when the list is empty (a string resource id, 0 for none). */
    public int titleResId;

    /** Text under the empty-list title (null for none). */
    public String description;

    @Override
    public final int getId() {
        return 0;
    }

    @Override
    public final int getListType() {
        return 7;
    }

    @Override
    public final boolean isContentTheSame(ListItem other) {
        return true;
    }

    @Override
    public final String getReminderUuid() {
        return null;
    }

}
