/*
 * A list row for a group that holds the numeric id, title, group id and space id given to its
 * constructor. It reports list type 7, shows no focus background and is not focusable on center.
 * It never treats another item as having the same content.
 */
package com.samsung.android.app.reminder.model.type;

public class GroupListItem implements ListItem {
    public int mId;
    public String mTitle;
    public String mGroupId;
    public String mSpaceId;

    public GroupListItem(int id, String title, String groupId, String spaceId) {
        mId = id;
        mTitle = title;
        mGroupId = groupId;
        mSpaceId = spaceId;
    }

    public String getGroupId() {
        return mGroupId;
    }

    @Override
    public int getId() {
        return mId;
    }

    public String getListTitle() {
        return mTitle;
    }

    @Override
    public int getListType() {
        return 7;
    }

    @Override
    public boolean getShowFocusBG() {
        return false;
    }

    public String getSpaceId() {
        return mSpaceId;
    }

    @Override
    public boolean isContentTheSame(ListItem item) {
        return false;
    }

    @Override
    public boolean isFocusableOnCenter() {
        return false;
    }
}
