/*
 * List row of type 8 with rank -1, index 0, a fixed id of 1 and an empty title.
 */
package reminder.list2;

public final class BlankItem extends ListItem2 {
    @Override
    public final int getRank() {
        return -1;
    }

    @Override
    public final long getIndex() {
        return 0;
    }

    @Override
    public final long getId() {
        return 1L;
    }

    @Override
    public final String getTitle() {
        return "";
    }

    @Override
    public final int getType() {
        return 8;
    }
}
