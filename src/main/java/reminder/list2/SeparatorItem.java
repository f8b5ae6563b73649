/*
 * List row of type 9 with rank -1, index 0, and an empty title instead of the inherited null.
 */
package reminder.list2;

public final class SeparatorItem extends ListItem2 {
    @Override
    public final int getRank() {
        return -1;
    }

    @Override
    public final long getIndex() {
        return 0;
    }

    @Override
    public final String getTitle() {
        return "";
    }

    @Override
    public final int getType() {
        return 9;
    }
}
