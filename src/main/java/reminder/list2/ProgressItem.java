/*
 * List row of type 6 with rank -1, index 0 and ListItem2's defaults.
 */
package reminder.list2;

public final class ProgressItem extends ListItem2 {
    @Override
    public final int getRank() {
        return -1;
    }

    @Override
    public final long getIndex() {
        return 0;
    }

    @Override
    public final int getType() {
        return 6;
    }
}
