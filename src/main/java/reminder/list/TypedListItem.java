/*
 * A ReminderListItem that reports list type 6 instead of 3.
 */
package reminder.list;

public final class TypedListItem extends ReminderListItem {
    @Override
    public final int getListType() {
        return 6;
    }

    /**
     * The id is stored exactly as given, with no offset added.
     */
    public TypedListItem(int i, String title) {
        super(i, title);
    }
}
