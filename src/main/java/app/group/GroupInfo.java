package app.group;

/**
 * Provides information about a group.
 */
public interface GroupInfo {

    /**
     * Returns the group ID.
     */
    String getGroupId();

    /**
     * Returns the count of the group.
     */
    long getCount();

    /**
     * Returns the title of the group.
     */
    String getTitle();

    /**
     * Returns the subtitle of the group.
     */
    String getSubtitle();

    /**
     * Returns the type of the group.
     */
    int getType();
}
