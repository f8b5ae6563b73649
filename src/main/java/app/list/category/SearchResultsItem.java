/*
 * List item holding a list of search results as one row of type 21, with id 0 and the default
 * reminder uuid.
 */
package app.list.category;

import com.samsung.android.app.reminder.model.type.ListItem;

import java.util.ArrayList;

public final class SearchResultsItem implements ListItem {
    public ArrayList items;

    @Override
    public final int getId() {
        return 0;
    }

    @Override
    public final int getListType() {
        return 21;
    }

    @Override
    public final String getReminderUuid() {
        return ListItem.DefaultImpls.getReminderUuid(this);
    }

    /**
     * Always false, so a diff on the list treats this row as changed and rebinds it.
     */
    @Override
    public final boolean isContentTheSame(ListItem other) {
        return false;
    }
}
