package reminder.list2;

import app.group.GroupInfo;

/**
 * Base list row; subclasses supply rank and index, and every other field defaults to 0 or null.
 */
public abstract class ListItem2 implements GroupInfo {
    public abstract int getRank();

    public abstract long getIndex();

    @Override
    public long getCount() {
        return 0;
    }

    /**
     * Not an override, so subclasses that need a stable id must override it themselves.
     */
    public long getId() {
        return 0;
    }

    @Override
    public String getGroupId() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    /**
     * The space id of the row: a space row carries it as its subtitle (see SpaceItem); rows of
     * other kinds have none unless their subtitle says otherwise.
     */
    public String getSpaceId() {
        return getSubtitle();
    }
}
