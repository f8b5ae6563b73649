/*
 * A list entry that holds an integer id and a title. Its static factories add a fixed offset to
 * the given index so each kind gets its own id range: shortcuts from 80000, categories from 40000
 * and headers from 30000. For example, createShortcut(2, t) yields id 80002.
 */
package reminder.list;

import android.text.TextUtils;

import com.samsung.android.app.reminder.model.type.ListItem;

public class ReminderListItem implements ListItem {
    public final String title;
    public final int itemId;

    @Override
    public final int getId() {
        return itemId;
    }

    @Override
    public final String getReminderUuid() {
        return null;
    }

    /**
     * Matches only another ReminderListItem or a subclass with the same id and title.
     * TextUtils.equals counts two null titles as equal.
     */
    @Override
    public final boolean isContentTheSame(ListItem other) {
        if (other instanceof ReminderListItem) {
            ReminderListItem item = (ReminderListItem) other;
            return itemId == item.itemId && TextUtils.equals(title, item.title);
        }
        return false;
    }

    /**
     * The base type reports 3; TypedListItem overrides this to report 6.
     */
    @Override
    public int getListType() {
        return 3;
    }

    /**
     * Returns the title as given, which may be null or empty.
     */
    @Override
    public final String toString() {
        return title;
    }

    public ReminderListItem(int i, String str) {
        itemId = i;
        title = str;
    }

    public static ReminderListItem createShortcut(int i, String str) {
        return new ReminderListItem((80000 + i), str);
    }

    public static ReminderListItem createCategory(int i, String str) {
        return new ReminderListItem((40000 + i), str);
    }

    public static ReminderListItem createHeader(int i, String str) {
        return new ReminderListItem((30000 + i), str);
    }

}
