/*
 * Fixed placeholder list item with rank 0, index 0 and type 7.
 */
package space.category;

import reminder.list2.ListItem2;

public final class EmptySpaceItem extends ListItem2 {
    @Override
    public int getRank() {
        return 0;
    }

    @Override
    public long getIndex() {
        return 0L;
    }

    @Override
    public int getType() {
        return 7;
    }
}
